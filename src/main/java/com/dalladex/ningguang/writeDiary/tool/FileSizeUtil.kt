package com.dalladex.ningguang.writeDiary.tool

import java.io.File

object FileSizeUtil {

    /**
     * Size in KB of the file at filePath, or of all the files under it when it is a folder;
     * 0 when nothing is there.
     */
    fun getAutoFileOrFilesSize(filePath: String?): Double {
        if (filePath == null) return 0.0
        return File(filePath).walk().filter { it.isFile }.sumOf { it.length() } / 1024.0
    }
}
