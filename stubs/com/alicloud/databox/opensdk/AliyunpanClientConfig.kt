// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), because Maven Central
// does not serve it. The app id and scopes a client is built with.
package com.alicloud.databox.opensdk

import android.content.Context

class AliyunpanClientConfig private constructor(
    val context: Context,
    val appId: String,
    val scopes: List<String>
) {
    class Builder(context: Context, private val appId: String) {
        private val context: Context = context.applicationContext ?: context
        private val scopes = mutableListOf<String>()

        fun appendScope(scope: String): Builder {
            scopes.add(scope)
            return this
        }

        fun build(): AliyunpanClientConfig = AliyunpanClientConfig(context, appId, scopes.toList())
    }
}
