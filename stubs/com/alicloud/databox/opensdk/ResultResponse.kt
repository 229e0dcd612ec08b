// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), because Maven Central
// does not serve it. The answer to AliyunpanClient.send.
package com.alicloud.databox.opensdk

import org.json.JSONObject

class ResultResponse(val code: Int, val data: Data) {
    class Data(private val text: String) {
        fun asJSONObject(): JSONObject = JSONObject(text)

        override fun toString(): String = text
    }

    override fun toString(): String = "ResultResponse(code=$code, data=$data)"
}
