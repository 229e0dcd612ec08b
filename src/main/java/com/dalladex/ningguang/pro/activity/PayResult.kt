package com.dalladex.ningguang.pro.activity

/**
 * The map that PayTask.payV2 returns; resultStatus is its status code, e.g. "9000", "6001".
 */
class PayResult(rawResult: Map<String, String>) {
    val resultStatus: String? = rawResult["resultStatus"]
}
