/*
 * One order waiting to be completed. purchaseTime defaults to DateUtils.getCurrentDate() when the
 * object is created.
 */
package com.dalladex.ningguang.pro.bean

import com.dalladex.ningguang.writeDiary.tool.DateUtils

data class PendingOrder(
    val orderNum: String,
    val type: ProType,
    val purchaseTime: String = DateUtils.getCurrentDate()
)
