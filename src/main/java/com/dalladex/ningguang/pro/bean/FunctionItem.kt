package com.dalladex.ningguang.pro.bean

/**
 * One row of the membership feature list.
 */
data class FunctionItem(val title: String)
