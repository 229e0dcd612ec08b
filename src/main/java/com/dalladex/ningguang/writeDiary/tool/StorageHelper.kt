/*
 * Keeps diary images in a "Pictures" folder under the app's internal files directory, creating it
 * on demand. Images are saved as PNG or copied in, and callers keep only the bare file name.
 * getImageFilePath and getImageFileName convert between that name and an absolute path, treating
 * any string containing "/" as already a path. copyImageFile switches to the IO dispatcher, so it
 * must be called from a coroutine.
 */
package com.dalladex.ningguang.writeDiary.tool

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object StorageHelper {

    fun getPicturesDir(context: Context): File? {
        // 直接调用私有函数 createDirIfNotExists
        return createDirIfNotExists(File(context.filesDir, "Pictures"))
    }

    private fun createDirIfNotExists(file: File): File? {
        // Null only when the folder is missing and mkdirs fails; an existing item with that name
        // is returned as is.
        return if (!file.exists() && !file.mkdirs()) null else file
    }

    fun hasEnoughSpace(context: Context, requiredSpace: Long): Boolean {
        // Strictly greater: exactly requiredSpace free bytes gives false.
        return context.filesDir.freeSpace > requiredSpace
    }

    fun saveImageToInternalStorage(context: Context, bitmap: Bitmap, fileName: String): String? {
        val storageDir = getImageStorageDir(context) ?: return null
        val imageFile = File(storageDir, fileName)

        return try {
            FileOutputStream(imageFile).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            }
            // The caller keeps this name; getImageFilePath turns it back into a full path.
            fileName // 返回相对路径
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    private fun getImageStorageDir(context: Context, folderName: String = "Pictures"): File? {
        return File(context.filesDir, folderName).apply {
            if (!exists() && !mkdirs()) {
                return null
            }
        }
    }

    private fun getFileExtension(file: File): String {
        // A name with no dot gives "png"; "a.b.jpg" gives "jpg".
        return file.name.substringAfterLast('.', "png") // 默认使用png
    }

    suspend fun copyImageFile(sourcePath: String?, index: Int, context: Context): String? = withContext(Dispatchers.IO) {
        sourcePath ?: return@withContext null
        if (sourcePath.isEmpty()) return@withContext null

        val sourceFile = File(sourcePath)
        if (!sourceFile.exists()) return@withContext null

        // 生成带时间戳的新文件名
        val timeStamp = System.currentTimeMillis()
        val presentTime = "${timeStamp}_${index}"
        val extension = getFileExtension(sourceFile)
        // With timeStamp 1000, index 2 and a jpg source, this is "tzrj_1000_2.jpg"; the index
        // separates copies made in the same millisecond.
        val newFileName = "tzrj_$presentTime.$extension"

        val destDir = getImageStorageDir(context)
        val destFile = File(destDir, newFileName)

        return@withContext try {
            // Replaces any file with the same name; any exception yields null.
            sourceFile.copyTo(destFile, overwrite = true)
            Log.d("StorageHelper", "savedImage: $newFileName")
            newFileName
        } catch (e: Exception) {
            null
        }
    }

    fun getImageFilePath(context: Context, fileName: String): String {
        return if (fileName.contains("/")) {
            fileName // 绝对路径直接返回
        } else {
            // Bare names resolve inside the Pictures folder; whether the file exists is not
            // checked.
            File(getImageStorageDir(context), fileName).absolutePath
        }
    }

    fun deleteImageFromInternalStorage(context: Context, fileName: String): Boolean {
        val storageDir = getImageStorageDir(context) ?: return false
        val imageFile = File(storageDir, fileName)
        // False both when the file is missing and when deletion fails.
        return if (imageFile.exists()) imageFile.delete() else false
    }

    fun getImageFileName(fileName: String): String {
        return if (fileName.contains("/")) {
            File(fileName).name // 从绝对路径提取文件名
        } else {
            fileName // 直接返回相对路径(文件名)
        }
    }
}
