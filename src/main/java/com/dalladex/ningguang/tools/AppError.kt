/*
 * Maps a result message to a numeric status from ErrorCodes by comparing it with the app's
 * localized string resources.
 */
package com.dalladex.ningguang.tools

import android.content.Context

import com.dalladex.ningguang.R

fun returnCode(
    msg: String,
    context: Context
): Int {
    // Branches are checked top to bottom, each resolving its string with getString, and the first
    // exact, case-sensitive match wins. For example, a msg equal to the password_incorrect text
    // yields 502, while unknown text, or text that differs from the current locale's strings,
    // falls through to DEFAULT_ERROR (0).
    return when (msg) {
        context.getString(R.string.account_incorrect) -> {
            ErrorCodes.PHONE_OR_PARAM_ERROR
        }

        context.getString(R.string.phone_number_not_format) -> {
            ErrorCodes.PHONE_OR_PARAM_ERROR
        }

        context.getString(R.string.phone_number_incorrect_for_client) -> {
            ErrorCodes.PHONE_OR_PARAM_ERROR
        }

        context.getString(R.string.parameter_incorrect) -> {
            ErrorCodes.PHONE_OR_PARAM_ERROR
        }

        context.getString(R.string.password_incorrect) -> {
            ErrorCodes.PASSWORD_ERROR
        }

        context.getString(R.string.verification_code_incorrect) -> {
            ErrorCodes.VERIFICATION_CODE_ERROR
        }

        context.getString(R.string.already_exist_phone_number) -> {
            ErrorCodes.ALREADY_EXIST_PHONE_NUMBER
        }

        context.getString(R.string.account_not_exist) -> {
            ErrorCodes.ACCOUNT_NOT_EXIST
        }

        context.getString(R.string.phone_number_already_exist) -> {
            ErrorCodes.ALREADY_EXIST_PHONE_NUMBER
        }

        context.getString(R.string.login_success) -> {
            ErrorCodes.SUCCESS_CODE
        }

        context.getString(R.string.register_success) -> {
            ErrorCodes.SUCCESS_CODE
        }

        else -> {
            ErrorCodes.DEFAULT_ERROR
        }
    }
}
