// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), because Maven Central
// does not serve it. A request that AliyunpanClient.send answers.
package com.alicloud.databox.opensdk

interface AliyunpanScope
