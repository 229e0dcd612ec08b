/*
 * The two payment channels to choose between: WECHAT and ALIPAY.
 */
package com.dalladex.ningguang.pro.bean

enum class PayType {
    WECHAT, ALIPAY
}
