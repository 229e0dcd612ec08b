/*
 * Screen that backs up the diary database to a local file and restores it from a file the user
 * picks. Both buttons go through requestPermission. With storage permission, backup runs
 * backUpData in lifecycleScope, and restore opens the system document picker. The picker's
 * callback accepts only a ".backup" name and then runs restoreDatabaseFromUri. Without permission,
 * it either shows a dialog leading to app settings or explains the purpose and requests access.
 * Both operations share progressDialog, which must be shown before their coroutine dismisses it,
 * and both finish with a toast on the main thread.
 */
package com.dalladex.ningguang.diary.activity

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MyApplication
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.database.repository.DiaryEntryRepository
import com.dalladex.ningguang.event.DiaryListRefresh
import com.dalladex.ningguang.event.UpdateAppDataBase
import com.dalladex.ningguang.tools.customDialog.CustomProgressDialog
import com.dalladex.ningguang.tools.screen.FullScreenUtil
import com.dalladex.ningguang.tools.toast.CustomDialog
import com.dalladex.ningguang.utils.DatabaseBackupHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

// 数据恢复
class DataRecovery : BaseActivity(), View.OnClickListener, CustomDialog.CustomDialogListener {

    private lateinit var diaryEntryRepository: DiaryEntryRepository
    /**
     * showProgressDialog replaces this on every call, and each coroutine dismisses whichever
     * instance is current, so it must be assigned before either coroutine is launched.
     */
    internal lateinit var progressDialog: CustomProgressDialog // 数据备份 和恢复时加载框
    private lateinit var storagePrivacyAim: TextView // 文件权限申请意义
    private lateinit var customPermissionDialog: CustomDialog

    companion object {
        private const val TAG = "DataRecovery"
        // 定义权限请求码
        private const val REQUEST_CODE_PERMISSION = 1001
    }

    private fun getFileNameFromUri(contentResolver: ContentResolver, uri: Uri): String? {
        var fileName: String? = null

        when (uri.scheme) {
            "content" -> { // 如果是 content 方案
                val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
                // use closes the cursor even if reading throws; a null cursor skips the block and
                // leaves fileName null.
                cursor?.use {
                    val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // getColumnIndex gives -1 when the column is absent, and moveToFirst is false
                    // on an empty cursor; either way fileName stays null, so the path fallback
                    // below applies.
                    if (nameIndex != -1 && it.moveToFirst()) {
                        fileName = it.getString(nameIndex)
                    }
                }
                // 如果无法通过 OpenableColumns 获取文件名，尝试从 URI 路径中提取
                if (fileName == null) {
                    fileName = uri.lastPathSegment
                }
            }
            "file" -> { // 如果是 file 方案
                fileName = uri.lastPathSegment
            }
        }

        return fileName
    }

    // 注册 Activity Result API
    private val openFileLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        // 处理返回结果
        if (result.resultCode == RESULT_OK) {
            // Only an OK result carrying a non-null URI proceeds; a cancelled picker does nothing.
            val data: Intent? = result.data
            val uri: Uri? = data?.data
            uri?.let {
                Log.e(TAG, "url path $uri")
                // 在这里处理返回的文件URI  准备恢复
                val fileName = getFileNameFromUri(mContext.contentResolver, uri)
                // The check is on the name only and ignores case, so "a.BACKUP" passes while
                // "a.backup.txt" fails; a null name is reported as a wrong file type.
                if (fileName != null && fileName.endsWith(".backup", ignoreCase = true)) {
                    Log.e(TAG, "url path $uri")
                    // 显示加载动画
                    showProgressDialog(R.string.restoring_files)

                        // 使用协程异步恢复数据库
                        lifecycleScope.launch {
                            // The progress dialog shown just above is dismissed by
                            // restoreDatabaseFromUri when it completes.
                            restoreDatabaseFromUri(uri) // 调用恢复方法
                        }
                } else {
                    val failText = getString(R.string.recover_file_type_error)
                    showToast(failText)
                }
            }
        }
    }

    // 协程处理数据库的恢复
    internal suspend fun restoreDatabaseFromUri(uri: Uri) {

        // The restore runs on IO because it reads the chosen file and writes the database; its
        // Boolean picks the toast text.
        val isSuccess = withContext(Dispatchers.IO) {
            DatabaseBackupHelper.restoreDatabase(this@DataRecovery, uri, "tzrj_database")
        }

        // 通过EventBus发送数据库更新事件
        EventBus.getDefault().post(UpdateAppDataBase(true))
        // 发送事件到事件总线通知刷新 Fragment
        EventBus.getDefault().post(DiaryListRefresh(true))


        // The update and refresh events above are posted whether or not the restore succeeded;
        // only the toast text depends on isSuccess.
        withContext(Dispatchers.Main) {
            val resTxt = if (isSuccess) {
                R.string.recovery_success
            } else {
                R.string.recovery_fail
            }

            val resString = mContext.getString(resTxt)
            showToast(resString)
            // 隐藏加载动画
            progressDialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置全屏显示
        FullScreenUtil.getInstance().fullScreen(this, true)
        setContentView(R.layout.activity_data_recovery)
        // initView must follow setContentView because it looks up views in that layout.
        initView()
    }

    private fun initView() {

        diaryEntryRepository = DiaryEntryRepository(mContext)
        findViewById<View>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.msg_detail_text).text = mContext.getString(R.string.data_backup_and_recovery)

        // 备份和恢复按钮
        findViewById<View>(R.id.backup_data_to_local).setOnClickListener(this)
        findViewById<View>(R.id.recovery_data_from_local).setOnClickListener(this)

        storagePrivacyAim = findViewById(R.id.privacy_aim)

        // 申请权限的弹窗提示
        customPermissionDialog = CustomDialog(this, this)
    }

    // 备份和恢复
    override fun onClick(v: View) {
        // The back button finishes the screen, and the two action buttons pass 1 (backup) or 2
        // (restore) to requestPermission.
        when (v.id) {
            R.id.back -> finish()

            // 申请权限后  备份
            R.id.backup_data_to_local -> {
                requestPermission(1)
            }

            // 申请权限后    恢复
            R.id.recovery_data_from_local -> {
                requestPermission(2)
            }
        }
    }

    // 申请权限 执行【备份或恢复】操作
    private fun requestPermission(type: Int) {
        // Any type other than 1 is treated as restore.
        val permission = PublicFunction.getStorePermission(mContext)
        // The purpose text is hidden first and only made visible again on the first-request path
        // below.
        storagePrivacyAim.visibility = View.GONE
        if (permission) { // 已有权限
            if (type == 1) { //执行数据备份
                // 显示加载动画
                showProgressDialog(R.string.backing_up_files)

                // 异步备份数据库
                lifecycleScope.launch {
                    backUpData()
                }

            } else { // 执行数据恢复
                recoveryData()
            }

        } else { // 无权限获取，其中包含了 拒绝过一次权限的情况
            // 是否之前拒绝过权限
            val currentState = MyApplication.getInstance().storageRefuseStatus
            Log.e(TAG, "current state $currentState")

            // A true storageRefuseStatus means access was refused before, so instead of requesting
            // again it shows customPermissionDialog, whose Yes opens app settings.
            if (currentState) {
                Log.e(TAG, "之前拒绝过权限，现在重新再次申请")
                // 显示提示弹窗
                showPermissionDialog(mContext, R.string.user_permission_save_file)

            } else {
                Log.e(TAG, "之前没有拒绝过权限，现在第一次申请")
                // 文字描述
                storagePrivacyAim.text = mContext.resources.getText(R.string.user_permission_backup_data_aim)
                storagePrivacyAim.visibility = View.VISIBLE
                // 请求访问权限
                PublicFunction.commonRequestPermission(this, storagePrivacyAim)
            }
        }
    }

    // 协程处理数据库备份
    private suspend fun backUpData() {
        // backUpData mirrors the restore flow, with the backup on IO and the dismissal and toast
        // on main, but it posts no events.
        val isCreate = withContext(Dispatchers.IO) {
            DatabaseBackupHelper.backupDatabase(this@DataRecovery, "tzrj_database")
        }

        withContext(Dispatchers.Main) {
            val resTxt = if (isCreate) {
                R.string.backup_success
            } else {
                R.string.backup_fail
            }
            // 隐藏进度条
            progressDialog.dismiss()
            val resString = mContext.getString(resTxt)
            showToast(resString)
        }
    }

    // 权限提示
    private fun showPermissionDialog(mContext: Context, contentID: Int) {
        // Reuses the single dialog created in initView; only its message changes.
        customPermissionDialog.setMessage(mContext.getString(contentID))
        customPermissionDialog.show()
    }

    // 随意选中一个文件 【注意】一定要以".backup"结尾
    private fun recoveryData() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"  // 可根据情况修改类型
        openFileLauncher.launch(intent)
    }

    // 进度条
    private fun showProgressDialog(stringID: Int) {
        // A new dialog is created on every call, and the field then points at it.
        progressDialog = CustomProgressDialog(this)
        val title = mContext.getString(stringID)
        progressDialog.show(title)
    }

    /**
     * Yes on the permission dialog opens app settings so storage access can be granted there.
     */
    override fun onYesClick() {
        openAppSetting()
    }

    /**
     * No takes no further action here.
     */
    override fun onNoClick() {

    }
}
