/*
 * Carries the outcome of drawing a view into a bitmap: either the bitmap, or an error category
 * with an optional cause.
 */
package com.dalladex.ningguang.diary.utils

import android.graphics.Bitmap

sealed class BitmapResult {

    data class Success(
        val bitmap: Bitmap
    ) : BitmapResult()

    data class Error(
        val type: ErrorType,
        val exception: Exception? = null
    ) : BitmapResult()

    enum class ErrorType {
        VIEW_NOT_MEASURED,
        OUT_OF_MEMORY,
        BITMAP_CREATION_FAILED,
        UNKNOWN_ERROR
    }
}
