/*
 * Shows the signed-in user's account details and routes to the account actions. Views are looked
 * up lazily. onResume fetches user info again each time the screen returns and builds the account
 * string. A stored mobile that fails the phone check hides the mobile row and is recorded as
 * isWeiChatLogin, which onClick later passes to the account-cancellation screen. Logout calls
 * removeInfo and restarts MainActivity in a fresh task.
 */
package com.dalladex.ningguang.settings.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.widget.LinearLayout
import android.widget.TextView

import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MainActivity
import com.dalladex.ningguang.app.activity.MyApplication
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI
import com.dalladex.ningguang.tools.screen.FullScreenUtil
import com.dalladex.ningguang.utils.StringUtils
import com.dalladex.ningguang.writeDiary.tool.DateUtils

class AccountSettingsActivity : BaseActivity(),OnClickListener {
    private val phoneNumber:TextView by lazy {
        findViewById(R.id.display_phone)
    }
    private val mobileView:LinearLayout by lazy{
        findViewById(R.id.mobile_view)
    }
    private val logoutView:LinearLayout by lazy{
        findViewById(R.id.logout_view)
    }
    private val accountID:TextView by lazy{
        findViewById(R.id.account_id)
    }
    private var account:String =  ""
    private var isWeiChatLogin = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)
        setContentView(R.layout.activity_accout_seeting)
        initView()
    }

    override fun onResume() {
        super.onResume()
        CommonAPI.getUserInfo { bean ->
            if(bean.code == 200) {
                val mobile = bean.data.userinfo.mobile
                // The account string is the prefix "tzrj", then the join time as produced by
                // toYYMMddHHmmss, then the user id, joined with no separators.
                account = "tzrj" + with(DateUtils) { bean.data.userinfo.jointime.toYYMMddHHmmss() }.toString() +
                        bean.data.userinfo.id.toString()
                accountID.text = account
                // A mobile value that is not a valid phone number is treated as a WeChat login, so
                // the mobile row is hidden.
                displayWeChatView(!StringUtils.isPhone(mobile))
                phoneNumber.text = PublicFunction.formatPhoneNumberRegex(mobile!!)
            }
        }
    }
    private fun displayWeChatView(displayWeChatView:Boolean){
        isWeiChatLogin = displayWeChatView;
        visibleOrGone(mobileView,!displayWeChatView)
    }
    /**
     * Hidden views use GONE rather than INVISIBLE, so they take up no layout space.
     */
    private fun visibleOrGone(view: View,show:Boolean) {
        if(show){
            view.visibility = View.VISIBLE
        }else{
            view.visibility = View.GONE
        }
    }
    private fun initView(){
        findViewById<View>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.msg_detail_text).text = getString(R.string.settings_account_manager)
        findViewById<View>(R.id.settings_edit_password).setOnClickListener(this)
        findViewById<View>(R.id.logout).setOnClickListener(this)
        findViewById<View>(R.id.account_cancellation).setOnClickListener(this)
        findViewById<View>(R.id.settings_edit_phone_number).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.back -> finish()
            R.id.logout -> {
                MyApplication.getInstance().removeInfo()
                // CLEAR_TASK combined with NEW_TASK discards the whole back stack, so Back cannot
                // return to the account screens after logout.
                navigateToWithFlag(MainActivity::class.java,
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            R.id.settings_edit_password -> navigateTo(ChangePwdActivity::class.java)
            R.id.settings_edit_phone_number -> navigateTo(ChangePhoneNumber::class.java)
            R.id.account_cancellation -> navigateToWithFlag(BeforeAccountCancellationView::class.java,isWeiChatLogin)
            else -> {}
        }
    }
}
