/*
 * Marks an image as landscape or portrait.
 */
package com.dalladex.ningguang.diary.bean

enum class ImageType {
    LANDSCAPE,  // 横屏
    PORTRAIT    // 竖屏
}
