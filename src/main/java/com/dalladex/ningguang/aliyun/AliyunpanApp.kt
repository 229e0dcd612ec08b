/*
 * Connects the app to the Aliyunpan SDK so it can authorize a cloud drive account and back a file
 * up to it. initApp must run first, because startOAuth, clearOAuth and getDriveInfo return early
 * while the client is null. The broadcast receiver turns SDK login and logout actions into the
 * app's authorization flag, then posts UpdateAuthorState. A backup runs showProgressDialog, then
 * getDriveInfo, which looks up the default drive and hands its id to startUploadFile. The upload
 * task's state listener stores the upload time, posts UpdateCloudTime and closes the dialog, and
 * each failure path also closes the dialog and shows a toast.
 */
package com.dalladex.ningguang.aliyun

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.alicloud.databox.opensdk.AliyunpanAction
import com.alicloud.databox.opensdk.AliyunpanClient
import com.alicloud.databox.opensdk.AliyunpanClientConfig
import com.alicloud.databox.opensdk.io.BaseTask
import com.alicloud.databox.opensdk.scope.AliyunpanUserScope
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MyApplication
import com.dalladex.ningguang.event.UpdateAuthorState
import com.dalladex.ningguang.event.UpdateCloudTime
import com.dalladex.ningguang.tools.customDialog.CustomProgressDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus

object AliyunpanApp {
    var aliyunpanClient: AliyunpanClient? = null
    var progressDialog: CustomProgressDialog? = null
    /**
     * Only NOTIFY_LOGIN_SUCCESS sets authorization to true; cancel, failure, logout, reset and any
     * other action clear it. An action string that matches no AliyunpanAction constant makes
     * valueOf throw.
     */
    val receive = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null && intent.action != null) {
                val message = intent.getStringExtra("message")
                Log.e("TAG", "receives: ${AliyunpanAction.valueOf(intent.action.toString())}")
                when (AliyunpanAction.valueOf(intent.action.toString())) {
                    AliyunpanAction.NOTIFY_LOGIN_SUCCESS -> {
                        Log.e("TAG", "receives: 授权成功 message=${message}")
                        MyApplication.getInstance().setAuthorization(true)
                    }

                    AliyunpanAction.NOTIFY_LOGIN_CANCEL -> {
                        MyApplication.getInstance().setAuthorization(false)
                        Log.e("TAG", "receives: 授权失败 message=${message}")
                    }

                    AliyunpanAction.NOTIFY_LOGIN_FAILED -> {
                        MyApplication.getInstance().setAuthorization(false)
                        Log.e("TAG", "receives: 授权失败 message=${message}")
                    }

                    AliyunpanAction.NOTIFY_LOGOUT -> {
                        MyApplication.getInstance().setAuthorization(false)
                    }

                    AliyunpanAction.NOTIFY_RESET_STATUS -> {
                        MyApplication.getInstance().setAuthorization(false)
                    }

                    else -> {
                        MyApplication.getInstance().setAuthorization(false)
                    }
                }
                // Posted after every handled action whatever the outcome, always with true, so the
                // new state is the flag just stored on MyApplication.
                EventBus.getDefault().post(UpdateAuthorState(true))
            }
        }
    }

    /**
     * The dialog is built once and reused until dismissProgressDialog nulls the field, so a call
     * after dismissal creates a fresh dialog with the new context.
     */
    fun showProgressDialog(mContext: Context) {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog(mContext)
        }
        progressDialog?.show(mContext.getString(R.string.back_up_to_cloud))
    }

    /**
     * Clearing the field makes the next showProgressDialog build a new dialog instead of reusing
     * the dismissed one.
     */
    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Creates the client that every other call here needs, asking for the file:all:write scope
     * that uploads rely on; calling it again replaces the previous client.
     */
    fun initApp(context : Context) {
        val aliyunpanClientConfig = AliyunpanClientConfig.Builder(context, "YOUR_ALIYUNPAN_APP_ID")
            .appendScope("file:all:write")
            .build()
        aliyunpanClient = AliyunpanClient.init(aliyunpanClientConfig)
    }

    /**
     * The first callback only means the authorization request was launched; the final result
     * arrives later as a broadcast to the receiver above.
     */
    fun startOAuth(context : Context) {
        if (aliyunpanClient == null) return
        aliyunpanClient?.oauth({
            Toast.makeText(context, "开始授权", Toast.LENGTH_SHORT).show()
        }, { exception ->
            Toast.makeText(context, "发起授权失败", Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Resets the flag right away instead of waiting for a logout broadcast.
     */
    fun clearOAuth() {
        if (aliyunpanClient == null) return
        aliyunpanClient?.clearOauth()
        MyApplication.getInstance().setAuthorization(false)
    }

    /**
     * First step of a backup, meant to follow showProgressDialog, since its failure callback
     * dismisses the dialog.
     */
    fun getDriveInfo(mContext: Context, filePath: String) {
        if (aliyunpanClient == null) return
        val scope = AliyunpanUserScope.GetDriveInfo()
        aliyunpanClient?.send(scope, { response ->
            Log.e("TAG", "receives: success ${response}")
            // The id read from the response JSON names the drive that startUploadFile uploads
            // into.
            val defaultDriveId = response.data.asJSONObject().optString("default_drive_id")
            startUploadFile(defaultDriveId, filePath, mContext)
        }, {
            // 失败回调。参数exception为异常详情.
            Log.e("TAG", "receives: failed ")
            dismissProgressDialog()
            Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show()
        })

    }

    /**
     * On success the callback gets the built task; the state listener is attached before start()
     * so the listener also sees the states the task enters once it runs.
     */
    private fun startUploadFile(defaultDriveId: String, filePath: String, mContext: Context) {
        aliyunpanClient?.buildUpload(defaultDriveId, filePath, { task ->
            task.addStateChange {
                when (it) {
                    is BaseTask.TaskState.Waiting -> {
                        Log.e("TAG", "uploading: taskState Waiting")
                    }

                    is BaseTask.TaskState.Running -> {
                        Log.e("TAG", "uploading: taskState Running Progress= ${it.progress}")
                    }

                    is BaseTask.TaskState.Completed -> {
//                        如果taskState为Completed，说明上传完成
                        MyApplication.getInstance().setUpCloudTime(getCurrentTime())
                        // A completed upload stores its time for MyApplication and posts
                        // UpdateCloudTime.
                        dismissProgressDialog()
                        EventBus.getDefault().post(UpdateCloudTime(true))
                        Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show()
                    }

                    is BaseTask.TaskState.Failed -> {
                        Log.e("TAG", "uploading: Failed ${it.exception}")
                        dismissProgressDialog()
                        // Code 1007 marks a failure of the running task, while 1006 below marks a
                        // failure to build it.
                        Toast.makeText(mContext, "1007-上传失败", Toast.LENGTH_SHORT).show()
                    }

                    is BaseTask.TaskState.Abort -> {}
                }
            }
            // 启动上传任务
            val start = task.start()
            // The result of start() is only logged and does not change the flow.
            Log.e("TAG", "uploading: start task = $task startResult = $start")
        }, {
            Log.e("TAG", "uploading: buildUpload failed $it")
            dismissProgressDialog()
            Toast.makeText(mContext, "1006-上传失败", Toast.LENGTH_SHORT).show()
        })
    }

    private fun getCurrentTime(): String {
        // Gives the time as year/month/day and then hours:minutes:seconds on a 24-hour clock,
        // using the default locale.
        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        return formatter.format(Date())
    }
}
