package com.dalladex.ningguang.tools

/**
 * 自定义错误状态码
 */

object ErrorCodes {
    /**
     * Local error codes使用 0
     */
    const val DEFAULT_ERROR = 0

    /**
     * Response codes使用 200, 501 - 505
     */
    const val SUCCESS_CODE = 200  // The status code returns Success
    /**
     * Shared by four messages in returnCode: account, phone format, phone for client and
     * parameter.
     */
    const val PHONE_OR_PARAM_ERROR = 501  // Phone number or parameter is incorrect
    const val PASSWORD_ERROR = 502  // Password is incorrect
    const val VERIFICATION_CODE_ERROR = 503  // Verification code is incorrect
    /**
     * returnCode gives this code for both already_exist_phone_number and
     * phone_number_already_exist.
     */
    const val ALREADY_EXIST_PHONE_NUMBER = 504  // Phone number is already exist
    const val ACCOUNT_NOT_EXIST = 505  // Account is not exist

    /**
     * Fatal exceptions 专属编号 1001 及以后
     */
    const val PARAMETER_NULL = 1001   //  The parameter is empty
    /**
     * Codes 1001 and up are local failures. They stay apart from 0, 200 and the 501–505 response
     * range, so a number alone tells which kind it is.
     */
    const val DIARY_UPDATE_FAILED = 1002  //  The diary update operation resulted in failure
    const val DELETE_IMAGE_FAILED = 1003  //  Failed to delete image
    const val INSERT_IMAGE_FAILED = 1004  //  Failed to insert image
    const val INSERT_DIARY_FAILED = 1005  //  Failed to insert diary
    const val ALI_YUN_PAN_BUILD_UPLOAD = 1006  //  Failed to build ali yun pan upload
    const val ALI_YUN_PAN_UPLOAD_FAILED = 1007  //  Failed to upload to ali yun pan
    const val SAVE_IMAGE_FILE_FAILED = 1008  //  Failed to save image file
    const val GET_PREPAY_ID_FAILED = 1009  //  Failed to get prepay id
    const val SET_PRO_FAILED = 1010  //  Failed to set up member status
    const val DELETE_WEI_ACCOUNT_DELETE = 1011
    const val VIEW_NOT_MEASURED = 1012  //  View is not measured
    const val OUT_OF_MEMORY = 1013  //  Out of memory
    const val BITMAP_CREATION_FAILED = 1014  //  Bitmap creation failed
    const val UNKNOWN_ERROR = 1015  //  Unknown error
}
