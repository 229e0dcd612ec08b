// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), because Maven Central
// does not serve it. The broadcast actions the app's receiver handles; AliyunpanClient sends them
// through LocalBroadcastManager with the constant's name as the intent action.
package com.alicloud.databox.opensdk

enum class AliyunpanAction {
    NOTIFY_LOGIN_SUCCESS,
    NOTIFY_LOGIN_CANCEL,
    NOTIFY_LOGIN_FAILED,
    NOTIFY_LOGOUT,
    NOTIFY_RESET_STATUS
}
