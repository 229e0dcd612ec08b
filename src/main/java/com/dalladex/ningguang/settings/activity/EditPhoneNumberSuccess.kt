/*
 * A full-screen screen built from activity_edit_phone_number_success whose only wired control,
 * to_main, passes MainActivity to the inherited navigateToTop.
 */
package com.dalladex.ningguang.settings.activity

import android.os.Bundle
import android.view.View
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MainActivity
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.tools.screen.FullScreenUtil

class EditPhoneNumberSuccess : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)
        setContentView(R.layout.activity_edit_phone_number_success)
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.to_main).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // v is nullable, so a null view or any other id matches no branch and the click is
        // ignored.
        when (v?.id) {
            R.id.to_main -> navigateToTop(MainActivity::class.java)
        }
    }
}
