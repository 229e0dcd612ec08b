/*
 * On creation, asks the shared AliyunpanApp client to fetch a token with this activity; skipped if
 * the client is null.
 */
package com.dalladex.ningguang.ypauth

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalladex.ningguang.aliyun.AliyunpanApp

class YPAuthActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = this

        AliyunpanApp.aliyunpanClient?.fetchToken(context)
    }
}
