/*
 * Lets the user authorise an Aliyun drive account and upload a database backup to it. The screen
 * subscribes to EventBus only while resumed. It refreshes the authorisation label and the
 * last-backup time on resume and whenever UpdateAuthorState or UpdateCloudTime events arrive on
 * the main thread. Tapping configuration either starts OAuth or offers to revoke it. When
 * authorised, tapping backup shows a progress dialog and prepares the database file on the IO
 * dispatcher. It then passes the resulting location to AliyunpanApp.getDriveInfo, or closes the
 * dialog and shows a failure toast when no location comes back.
 */
package com.dalladex.ningguang.settings.activity

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.dalladex.ningguang.R
import com.dalladex.ningguang.aliyun.AliyunpanApp
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.event.UpdateAuthorState
import com.dalladex.ningguang.event.UpdateCloudTime
import com.dalladex.ningguang.tools.screen.FullScreenUtil
import com.dalladex.ningguang.utils.DatabaseBackupHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BackUpToAlibabaCloudDriveActivity : BaseActivity(), View.OnClickListener {
    private lateinit var backupCloudTime: TextView
    private lateinit var cloudState: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)
        setContentView(R.layout.activity_cloud_drive)
        initView()
    }

    private fun initView() {
        val title: TextView = findViewById(R.id.msg_detail_text)
        title.text = getString(R.string.backup_to_alibaba_cloud_drive)
        backupCloudTime = findViewById(R.id.backup_cloud_time)
        cloudState = findViewById(R.id.cloud_state)
        findViewById<View>(R.id.cloud_configuration).setOnClickListener(this)
        findViewById<View>(R.id.backup_to_cloud).setOnClickListener(this)
        findViewById<View>(R.id.back).setOnClickListener(this)
    }

    private fun updateStatus() {
        cloudState.text =
            if (isAuthorization()) getString(R.string.already_authorization) else getString(R.string.not_authorization)
    }

    private fun updateCloudTime() {
        val cloudTime = getCloudTime()
        // An empty time leaves the previous label untouched, so a prefix with no time never
        // appears before the first backup.
        if (cloudTime.isNotEmpty()) {
            val time = getString(R.string.backup_time) + cloudTime
            backupCloudTime.text = time
        }
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered check stops EventBus from throwing on a second register when onResume
        // runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        updateStatus()
        updateCloudTime()
    }

    override fun onPause() {
        super.onPause()
        // Events posted while the screen is paused are missed, so onResume refreshes both labels
        // directly to catch up.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(state: UpdateAuthorState) {
        Log.e("TAG", "state: $state")
        updateStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(time: UpdateCloudTime) {
        Log.e("TAG", "state: $time")
        updateCloudTime()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back -> finish()
            R.id.cloud_configuration -> {
                if (isAuthorization()) {
                    cancelAuthorizationDialog()
                } else {
                    AliyunpanApp.startOAuth(this)
                }
            }
            R.id.backup_to_cloud -> {
                if (isAuthorization()) {
                    AliyunpanApp.showProgressDialog(mContext)
                    // lifecycleScope cancels this coroutine if the activity is destroyed before
                    // the database file is prepared.
                    lifecycleScope.launch {
                        val sourceDBFileURL = withContext(Dispatchers.IO) {
                            DatabaseBackupHelper.backupDatabaseUrl(mContext, "tzrj_database")
                        }
                        if (sourceDBFileURL != null) {
                            AliyunpanApp.getDriveInfo(mContext, sourceDBFileURL)
                        } else {
                            // On this failure branch, the progress dialog opened above has to be
                            // closed here.
                            AliyunpanApp.progressDialog?.dismiss()
                            showToast(getString(R.string.upload_file_failed))
                        }
                    }
                } else {
                    // Backup needs authorisation first; without it, only a hint toast is shown.
                    val hint = mContext.getString(R.string.upload_file_hint)
                    showToast(hint)
                }
            }
            else -> {}
        }
    }

    private fun cancelAuthorizationDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.cancel_authorization))
        builder.setCancelable(true)
        // Confirming clears OAuth and refreshes the label at once, instead of waiting for an
        // UpdateAuthorState event.
        builder.setPositiveButton("确定") { dialog, _ ->
            AliyunpanApp.clearOAuth()
            updateStatus()
            dialog.dismiss()
        }
        builder.setNegativeButton("取消") { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
    }
}
