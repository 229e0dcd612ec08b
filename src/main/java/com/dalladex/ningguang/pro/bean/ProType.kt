/*
 * The three Pro plan kinds. PendingOrderManager stores a plan kind by its constant name.
 */
package com.dalladex.ningguang.pro.bean

enum class ProType {
    MONTHLY, PERMANENT, TRIAL
}
