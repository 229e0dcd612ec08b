// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), because Maven Central
// does not serve it, and the drive is a sign-in service that is not rebuilt here.
// - Authorization is a sign-in stand-in: oauth (and fetchToken on the redirect activity) grants
//   it at once, stores it, and broadcasts NOTIFY_LOGIN_SUCCESS through LocalBroadcastManager
//   (action = the AliyunpanAction name, extra "message"). clearOauth forgets it.
// - The drive is a local folder: the system property "aliyunpan.drive.dir", else
//   <files dir>/aliyunpan. Uploads are copied into it; GetDriveInfo describes it.
// Callbacks run on the main thread.
package com.alicloud.databox.opensdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alicloud.databox.opensdk.io.BaseTask
import com.alicloud.databox.opensdk.io.UploadTask
import com.alicloud.databox.opensdk.scope.AliyunpanUserScope
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException

class AliyunpanClient private constructor(private val config: AliyunpanClientConfig) {

    companion object {
        const val DRIVE_DIR_PROPERTY = "aliyunpan.drive.dir"
        private const val DEFAULT_DRIVE_ID = "local"
        private const val KEY_AUTHORIZED = "authorized"

        fun init(config: AliyunpanClientConfig): AliyunpanClient = AliyunpanClient(config)
    }

    private val context: Context = config.context
    private val preferences = context.getSharedPreferences("aliyunpan_" + config.appId, Context.MODE_PRIVATE)
    private val mainHandler = Handler(Looper.getMainLooper())

    private val driveDir: File
        get() = File(System.getProperty(DRIVE_DIR_PROPERTY) ?: File(context.filesDir, "aliyunpan").path)

    private val isAuthorized: Boolean
        get() = preferences.getBoolean(KEY_AUTHORIZED, false)

    fun oauth(onSuccess: (Unit) -> Unit, onFailure: (Exception) -> Unit) {
        mainHandler.post {
            onSuccess(Unit)
            grantAuthorization()
        }
    }

    /** Called by the app's redirect activity; grants the authorization and closes that activity. */
    fun fetchToken(activity: Activity) {
        grantAuthorization()
        activity.finish()
    }

    fun clearOauth() {
        preferences.edit().remove(KEY_AUTHORIZED).apply()
    }

    fun send(scope: AliyunpanScope, onSuccess: (ResultResponse) -> Unit, onFailure: (Exception) -> Unit) {
        mainHandler.post {
            when {
                !isAuthorized -> onFailure(IllegalStateException("not authorized"))
                scope is AliyunpanUserScope.GetDriveInfo -> {
                    val usedSize = driveDir.listFiles()?.sumOf { it.length() } ?: 0L
                    val info = JSONObject()
                        .put("default_drive_id", DEFAULT_DRIVE_ID)
                        .put("used_size", usedSize)
                    onSuccess(ResultResponse(200, ResultResponse.Data(info.toString())))
                }
                else -> onFailure(UnsupportedOperationException("unsupported scope: $scope"))
            }
        }
    }

    fun buildUpload(driveId: String, filePath: String, onSuccess: (BaseTask) -> Unit, onFailure: (Exception) -> Unit) {
        mainHandler.post {
            val file = File(filePath)
            when {
                !isAuthorized -> onFailure(IllegalStateException("not authorized"))
                driveId != DEFAULT_DRIVE_ID -> onFailure(IllegalArgumentException("unknown drive: $driveId"))
                !file.isFile -> onFailure(FileNotFoundException(filePath))
                else -> onSuccess(UploadTask(file, driveDir))
            }
        }
    }

    private fun grantAuthorization() {
        preferences.edit().putBoolean(KEY_AUTHORIZED, true).apply()
        val intent = Intent(AliyunpanAction.NOTIFY_LOGIN_SUCCESS.name).putExtra("message", "authorized")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
