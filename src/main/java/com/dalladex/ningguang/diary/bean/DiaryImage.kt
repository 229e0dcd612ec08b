/*
 * Either a file path or an in-memory Bitmap for one image.
 */
package com.dalladex.ningguang.diary.bean

import android.graphics.Bitmap

sealed class DiaryImage {
    data class PathImage(val path: String) : DiaryImage()
    data class BitmapImage(val bitmap: Bitmap) : DiaryImage()
}
