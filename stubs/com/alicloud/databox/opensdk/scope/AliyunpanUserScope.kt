// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), because Maven Central
// does not serve it. The user requests the app sends.
package com.alicloud.databox.opensdk.scope

import com.alicloud.databox.opensdk.AliyunpanScope

object AliyunpanUserScope {
    /** Asks for the drive: its default_drive_id and the bytes it holds (used_size). */
    class GetDriveInfo : AliyunpanScope
}
