/*
 * Named string codes for payment outcomes: success, network error, unknown error and cancel.
 */
package com.dalladex.ningguang.pro.bean

object PayCode {
    const val SUCCESS = "9000"
    const val NETWORK_ERROR = "6002"
    const val UN_KNOWN_ERROR = "4000"
    const val PAY_CANCEL = "6001"
}
