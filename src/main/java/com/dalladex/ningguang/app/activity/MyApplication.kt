package com.dalladex.ningguang.app.activity

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alicloud.databox.opensdk.AliyunpanAction
import com.dalladex.ningguang.aliyun.AliyunpanApp
import com.dalladex.ningguang.oauth.bean.UserInfoBean
import com.dalladex.ningguang.pro.bean.ProType
import com.dalladex.ningguang.tools.TokenInterceptor
import com.dalladex.ningguang.writeDiary.tool.DateUtils
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The Application. It keeps the signed-in user (prefs "user_info"), the membership that the
 * purchase screen and the exchange code set (prefs "pro_info"), the permission refusal flags and
 * the cloud-drive state (prefs "app_state").
 */
class MyApplication : Application() {

    companion object {
        private lateinit var instance: MyApplication

        @JvmStatic
        fun getInstance(): MyApplication {
            return instance
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        initOkHttpClient()
        // The cloud-drive client and its login/logout notices.
        AliyunpanApp.initApp(this)
        val filter = IntentFilter()
        AliyunpanAction.values().forEach { filter.addAction(it.name) }
        LocalBroadcastManager.getInstance(this).registerReceiver(AliyunpanApp.receive, filter)
    }

    //OKhttp网络加载初始化框架配置
    private fun initOkHttpClient() {
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor())
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(10000, TimeUnit.MILLISECONDS)
            .build()
        OkHttpUtils.initClient(okHttpClient)
    }

    private fun userInfo(): SharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE)
    private fun proInfo(): SharedPreferences = getSharedPreferences("pro_info", Context.MODE_PRIVATE)
    private fun appState(): SharedPreferences = getSharedPreferences("app_state", Context.MODE_PRIVATE)

    // 保存个人信息到SharedPreferences文件中
    fun saveUserInfo(userInfoBean: UserInfoBean) {
        val userinfo = userInfoBean.data.userinfo
        userInfo().edit()
            .putInt("id", userinfo.id)
            .putString("nickname", userinfo.nickname)
            .putString("mobile", userinfo.mobile)
            .putString("avatar", userinfo.avatar)
            .putString("token", userinfo.token)
            .putInt("user_id", userinfo.user_id)
            .putString("signature", userinfo.signature)
            .putInt("sex", userinfo.sex)
            .commit()
    }

    fun removeInfo() {
        userInfo().edit()
            .remove("id")
            .remove("nickname")
            .remove("mobile")
            .remove("avatar")
            .remove("token")
            .remove("user_id")
            .remove("signature")
            .remove("sex")
            .commit()
    }

    /**
     * 当前用户id, 0 when nobody is signed in.
     */
    val myUserId: Int
        get() = userInfo().getInt("user_id", 0)

    var token: String
        get() = userInfo().getString("token", "") ?: ""
        set(value) {
            userInfo().edit().putString("token", value).commit()
        }

    /**
     * Start time of the monthly membership ("yyyy-MM-dd HH:mm:ss"), "" when none was bought.
     */
    fun getMonthlyProTime(): String {
        return proInfo().getString("monthly_pro_time", "") ?: ""
    }

    fun setMonthlyProTime(time: String) {
        proInfo().edit().putString("monthly_pro_time", time).commit()
    }

    fun setPermanentPro(permanentPro: Boolean) {
        proInfo().edit().putBoolean("permanent_pro", permanentPro).commit()
    }

    private fun isMonthlyProActive(): Boolean {
        val monthlyProTime = getMonthlyProTime()
        return monthlyProTime.isNotEmpty() && !DateUtils.isMoreThanOneMonthAgo(monthlyProTime)
    }

    /**
     * A member is one with the permanent membership or a monthly one less than a month old.
     */
    val pro: Boolean
        get() = proInfo().getBoolean("permanent_pro", false) || isMonthlyProActive()

    /**
     * PERMANENT or an active MONTHLY membership; TRIAL for everybody else (no membership, or a
     * lapsed monthly one).
     */
    fun proType(): ProType {
        return when {
            proInfo().getBoolean("permanent_pro", false) -> ProType.PERMANENT
            isMonthlyProActive() -> ProType.MONTHLY
            else -> ProType.TRIAL
        }
    }

    /** True once the user refused the storage permission. */
    val storageRefuseStatus: Boolean
        get() = appState().getBoolean("storage_refuse", false)

    fun setStorageRefuseStatus() {
        appState().edit().putBoolean("storage_refuse", true).apply()
    }

    fun setPhoneRefuseStatus() {
        appState().edit().putBoolean("phone_refuse", true).apply()
    }

    /** Whether the cloud drive is authorized. */
    val authorization: Boolean
        get() = appState().getBoolean("authorization", false)

    fun setAuthorization(authorization: Boolean) {
        appState().edit().putBoolean("authorization", authorization).apply()
    }

    /** Time of the last upload to the cloud drive, "" before the first. */
    val upCloudTime: String
        get() = appState().getString("up_cloud_time", "") ?: ""

    fun setUpCloudTime(time: String) {
        appState().edit().putString("up_cloud_time", time).apply()
    }

    // ---- for the older screens (mine/ account screens): the signed-in user's phone number and avatar

    val mobile: String
        get() = userInfo().getString("mobile", "") ?: ""

    val avatar: String
        get() = userInfo().getString("avatar", "") ?: ""
}
