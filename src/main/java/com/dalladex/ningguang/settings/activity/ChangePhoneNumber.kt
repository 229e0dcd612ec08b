/*
 * Hosts the phone-number change flow, whose steps are fragments inside a navigation host. The
 * activity sets the title and the back button and implements the fragments' listener interfaces.
 * onNavToForgetPassword opens ChangePwdActivity, and onChangeMobileListener, called once a mobile
 * change completes, opens EditPhoneNumberSuccess.
 */
package com.dalladex.ningguang.settings.activity

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView

import androidx.navigation.fragment.NavHostFragment

import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.settings.fragment.FragmentInputVerificationCode
import com.dalladex.ningguang.settings.fragment.FragmentVerificationOldNumber
import com.dalladex.ningguang.tools.screen.FullScreenUtil

class ChangePhoneNumber: BaseActivity(),OnClickListener,
        FragmentVerificationOldNumber.OnFragmentVerificationOldNumberListener,
        FragmentInputVerificationCode.OnChangeMobileSuccessListener{
    private val title:TextView by lazy {
        findViewById(R.id.msg_detail_text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)
        setContentView(R.layout.activity_edit_phone_number)
        initView()
    }
    private fun initView(){
        title.text = mContext.getString(R.string.edit_phone_number)
        findViewById<View>(R.id.back).setOnClickListener(this)
        // The layout must declare nav_host_fragment as a NavHostFragment; otherwise this cast
        // throws during onCreate.
        val host: NavHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController
    }

    override fun onClick(v: View?) {
        // v is nullable, so a null view matches no branch and the click is ignored.
        when(v?.id){
           R.id.back -> {
               finish()
           }
        }
    }

    override fun onNavToForgetPassword() {
        navigateTo(ChangePwdActivity::class.java)
    }
    override fun onChangeMobileListener() {
        navigateTo(EditPhoneNumberSuccess::class.java)
    }
}
