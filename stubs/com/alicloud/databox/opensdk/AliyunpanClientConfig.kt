// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), because Maven Central
// does not serve it. The app id a client is built with.
package com.alicloud.databox.opensdk

import android.content.Context

class AliyunpanClientConfig private constructor(
    val context: Context,
    val appId: String
) {
    class Builder(context: Context, private val appId: String) {
        private val context: Context = context.applicationContext ?: context
        fun appendScope(scope: String): Builder = this

        fun build(): AliyunpanClientConfig = AliyunpanClientConfig(context, appId)
    }
}
