/*
 * Keeps at most one pending order as a JSON string under a single SharedPreferences key. saveOrder
 * overwrites any earlier order, getPendingOrder rebuilds it as a PendingOrder, and clearOrder
 * removes it.
 */
package com.dalladex.ningguang.pro.utils

import android.content.Context
import com.dalladex.ningguang.pro.bean.PendingOrder
import com.dalladex.ningguang.pro.bean.ProType
import org.json.JSONObject

object PendingOrderManager {

    private const val PREFS_NAME = "PendingOrderPrefs"
    private const val KEY_PENDING_ORDER = "key_pending_order"

    // 保存未完成订单
    fun saveOrder(context: Context, order: PendingOrder) {
        val jsonObject = JSONObject().apply {
            put("orderNum", order.orderNum)
            put("type", order.type.name)
            put("purchaseTime", order.purchaseTime)
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(KEY_PENDING_ORDER, jsonObject.toString()).apply()
    }

    // 获取未完成订单
    fun getPendingOrder(context: Context): PendingOrder? {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val orderJson = prefs.getString(KEY_PENDING_ORDER, null) ?: return null
        return try {
            val jsonObject = JSONObject(orderJson)
            PendingOrder(
                orderNum = jsonObject.getString("orderNum"),
                type = ProType.valueOf(jsonObject.getString("type")),
                purchaseTime = jsonObject.getString("purchaseTime")
            )
        } catch (e: Exception) {
            null
        }
    }

    // 删除未完成订单
    fun clearOrder(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().remove(KEY_PENDING_ORDER).apply()
    }
}
