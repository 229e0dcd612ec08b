/*
 * Hosts the login navigation fragment, closes itself on the back button and on fragment callbacks,
 * and runs WeChat login. A GetWeChatAuth event from EventBus starts an access request; the openid
 * and unionid from the result go to the login API. Events are only received between onCreate and
 * onDestroy.
 */
package com.dalladex.ningguang.oauth.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.navigation.fragment.NavHostFragment

import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MainActivity
import com.dalladex.ningguang.app.activity.MyApplication
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.event.GetWeChatAuth
import com.dalladex.ningguang.oauth.bean.UserInfoBean
import com.dalladex.ningguang.oauth.fragment.InputLoginPasswordFragment
import com.dalladex.ningguang.oauth.fragment.InputVerificationCodeFragment
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI
import com.dalladex.ningguang.tools.network.commonInterface.CommonInterface
import com.dalladex.ningguang.tools.screen.FullScreenUtil
import com.dalladex.ningguang.wxapi.AccessBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity(), View.OnClickListener,
    InputLoginPasswordFragment.OnForgetPasswordListener,
    InputVerificationCodeFragment.OnFinishCurrentViewListener {
    /**
     * The lookup runs on first access, so this must not be read before setContentView; initView is
     * its first use.
     */
    private val titleView: TextView by lazy {
        findViewById(R.id.msg_detail_text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)
        setContentView(R.layout.activity_login)
        // EventBus throws when the same subscriber registers twice, so the check skips
        // registration if this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.back).setOnClickListener(this)
        titleView.visibility = View.GONE
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.login_nav_fragment) as NavHostFragment
        val navController = navHostFragment.navController
    }

    private fun registerOrLoginByWeChat(accessBean: AccessBean) {
        // MainActivity is opened whatever the code; only code 200 stores the user, and any other
        // code shows a failure toast first.
        CommonAPI.weChatLogin({ userEntity: UserInfoBean ->
            if (userEntity.code == 200) {
                MyApplication.getInstance().saveUserInfo(userEntity)
            } else {
                showToast(mContext.getString(R.string.wechat_login_failed))
            }
            navigateToTop(MainActivity::class.java)
        }, accessBean.getOpenid(), accessBean.getUnionid())
    }

    /**
     * MAIN mode makes EventBus call this on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatLogin(event: GetWeChatAuth) {
        CommonAPI.getWeChatAccess(object : CommonInterface.OnWeChatAccessListener {
            override fun onWeChatAccess(accessBean: AccessBean) {
                registerOrLoginByWeChat(accessBean)
            }

            // On an access failure only the message is shown; no login call is made.
            override fun onWeChatAccessError(errorMsg: String) {
                showToast(errorMsg)
            }

        }, event.getAuthStatus())
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.back -> finish()
                else -> {}
            }
        }
    }

    override fun onNavForgetPassword() {
        navigateTo(ForgetPasswordActivity::class.java)
    }

    override fun finishCurrentView() {
        finish()
    }

    override fun finishCurrentViewFromVer() {
        Log("TAG", "finish current activity")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard skips unregistering when this instance is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
