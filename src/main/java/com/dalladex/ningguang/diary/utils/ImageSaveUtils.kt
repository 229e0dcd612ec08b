/*
 * Draws a laid-out view onto a white bitmap and stores it as a JPEG in the shared Pictures/TZRJ
 * collection through MediaStore. loadBitmapFromView returns failures as BitmapResult values
 * instead of throwing them. saveImageFromView either passes the bitmap on to saveImageToLocal or
 * turns the error type into a numbered failure toast. saveImageToLocal inserts a pending row,
 * writes the JPEG into it, and then either publishes the row or deletes it.
 */
package com.dalladex.ningguang.diary.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.dalladex.ningguang.R
import com.dalladex.ningguang.tools.toast.MyToast

object ImageSaveUtils {

    fun loadBitmapFromView(view: View): BitmapResult {
        val width = view.width
        val height = view.height

        // A view that has not been laid out reports a zero size, and createBitmap rejects zero
        // dimensions, so this case is returned as an error instead of attempted.
        if (width <= 0 || height <= 0) {
            return BitmapResult.Error(BitmapResult.ErrorType.VIEW_NOT_MEASURED)
        }

        return try {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The canvas is filled before drawing so that transparent parts of the view come out
            // white in the saved image.
            canvas.drawColor(Color.WHITE)
            view.draw(canvas)
            BitmapResult.Success(bitmap)
        } catch (e: OutOfMemoryError) {
            // Retry with a bitmap scaled down to fit within 1080x1920
            val maxWidth = 1080
            val maxHeight = 1920
            val scaleX = maxWidth.toFloat() / width
            val scaleY = maxHeight.toFloat() / height
            // Capping the scale at 1 means the retry never enlarges the image. For example, a
            // 2160x3000 view gives min(0.5, 0.64, 1) = 0.5, so the retry uses a 1080x1500 bitmap.
            // A view already within these bounds is retried at its full size.
            val scale = minOf(scaleX, scaleY, 1f)

            try {
                val scaledWidth = (width * scale).toInt()
                val scaledHeight = (height * scale).toInt()
                val bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.WHITE)
                // Scaling the canvas lets the view draw at its full layout size into the smaller
                // bitmap.
                canvas.scale(scale, scale)
                view.draw(canvas)
                BitmapResult.Success(bitmap)
            } catch (e2: OutOfMemoryError) {
                BitmapResult.Error(BitmapResult.ErrorType.OUT_OF_MEMORY)
            } catch (e2: Exception) {
                BitmapResult.Error(BitmapResult.ErrorType.BITMAP_CREATION_FAILED, e2)
            }
        } catch (e: Exception) {
            BitmapResult.Error(BitmapResult.ErrorType.UNKNOWN_ERROR, e)
        }
    }

    object ImageSaver {

        fun saveImageFromView(context: Context, view: View) {
            val result = ImageSaveUtils.loadBitmapFromView(view)
            when (result) {
                is BitmapResult.Success -> {
                    saveImageToLocal(context, result.bitmap)
                }
                is BitmapResult.Error -> {
                    // Each error type maps to its own code, which is appended to the failure
                    // message; an unmeasured view, for example, shows "- 1012".
                    val errorCode = when (result.type) {
                        BitmapResult.ErrorType.VIEW_NOT_MEASURED -> 1012
                        BitmapResult.ErrorType.OUT_OF_MEMORY -> 1013
                        BitmapResult.ErrorType.BITMAP_CREATION_FAILED -> 1014
                        BitmapResult.ErrorType.UNKNOWN_ERROR -> 1015
                    }
                    showToast(context, context.getString(R.string.save_fail) + " - $errorCode")
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun saveImageToLocal(context: Context, bitmap: Bitmap, filename: String = "TZRJ_${System.currentTimeMillis()}.jpg") {
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, filename)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/TZRJ")
                // IS_PENDING = 1 keeps the entry hidden from other apps until the write has
                // finished.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }

            val contentResolver = context.contentResolver
            val imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            // insert returns null when no row could be created; in that case only the failure
            // toast is shown.
            imageUri?.let { uri ->
                val result = contentResolver.openOutputStream(uri)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                } ?: false

                // If the output stream is null, the write counts as failed. When the write
                // succeeds, the values are cleared first so that the update changes only
                // IS_PENDING, which makes the finished image visible.
                if (result) {
                    contentValues.clear()
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    contentResolver.update(uri, contentValues, null, null)
                    MyToast.showToast(
                        context,
                        context.getString(R.string.save_success),
                        AppCompatResources.getDrawable(context, R.drawable.save_success)
                    )
                    Log.d("保存路径", uri.toString())
                } else {
                    // Deleting the pending row ensures that a failed write leaves no empty entry
                    // behind.
                    contentResolver.delete(uri, null, null)
                    showToast(context, context.getString(R.string.save_fail))
                }
            } ?: run {
                showToast(context, context.getString(R.string.save_fail))
            }
        }

        private fun showToast(context: Context, message: String) {
            MyToast.showToast(context, message, AppCompatResources.getDrawable(context, R.drawable.save_fail))
        }
    }
}
