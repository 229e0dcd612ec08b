/*
 * Writes a list of LocalDiaryBean entries out as a plain text file, as one of two styles of
 * paginated PDF, or as a Word document. The text and PDF exporters write into the public Downloads
 * directory, while the Word exporter writes to a file the caller passes in. Each PDF exporter
 * keeps a vertical cursor y, a page and a canvas in local vars, which its nested helpers for page
 * breaks and text sections read and advance as entries are drawn top to bottom. Images are loaded
 * through shared private helpers that downsample the file, fall back to base64 data, correct the
 * EXIF rotation and center-crop the result into rounded frames. Every PDF path must finish its
 * open page before writeTo, and the document is closed in finally whether or not the export
 * succeeds.
 */
package com.dalladex.ningguang.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.os.Environment
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.util.Log

import androidx.core.graphics.scale
import androidx.core.graphics.withClip
import androidx.core.graphics.withTranslation
import androidx.exifinterface.media.ExifInterface

import com.dalladex.ningguang.diary.bean.LocalDiaryBean
import com.dalladex.ningguang.writeDiary.tool.StorageHelper

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import org.apache.poi.util.Units
import org.apache.poi.xwpf.usermodel.XWPFDocument

/**
 * A stateless singleton: each method takes everything it needs as arguments, so calls share
 * nothing and can run in any order.
 */
object ExportFileUtils {

    private const val TAG = "ExportFileUtils"

// 辅助函数：添加文件到ZIP
    private fun addFileToZip(zos: ZipOutputStream, file: File, zipEntryName: String) {
        //将文件内容读取出来并写入到 ZIP 中。
        FileInputStream(file).use { fis ->
            val zipEntry = ZipEntry(zipEntryName)
            // Each call writes exactly one entry named zipEntryName; only the input file stream is
            // closed here, and the caller keeps ownership of zos and must finish and close it.
            zos.putNextEntry(zipEntry)
            val buffer = ByteArray(4096)
            var len: Int
            // read returns -1 at end of stream, so the loop stops on any non-positive count;
            // writing only len bytes keeps a short final chunk from carrying stale bytes from the
            // previous pass.
            while (fis.read(buffer).also { len = it } > 0) {
                zos.write(buffer, 0, len)
            }
            // The entry must be closed before the next putNextEntry, or the following file would
            // be appended into this entry.
            zos.closeEntry()
        }
    }

// 导出日记条目到文件，作为一个txt数据文件
    fun exportDiaryEntriesToText(diaryEntries: List<LocalDiaryBean>): Boolean {
        // The whole export is built in memory before any file is touched; an empty list produces
        // an empty file rather than an error.
        val sb = StringBuilder()

        for (entry in diaryEntries) {
            // 添加条目信息
            sb.append("纸书: ${entry.noteBookName}")
                .append(System.lineSeparator())
            // Whether the chapter line appears depends on chapter_id, but the printed value is
            // chapterName, so a set id with a null name prints the text "null".
            if (entry.chapter_id != null) {
                sb.append("章: ${entry.chapterName}")
                    .append(System.lineSeparator())
            }
            // The section line follows the same rule, keyed on section_id and printing
            // sectionName.
            if (entry.section_id != null) {
                sb.append("节: ${entry.sectionName}")
                    .append(System.lineSeparator())
            }
            sb.append("时间: ${entry.getDate()}")
                .append(System.lineSeparator())
            sb.append("内容:")
                .append(System.lineSeparator())
            sb.append(entry.content)
                .append(System.lineSeparator())

            // The separator follows every entry, the last one included.
            sb.append("------------------------------") // 分隔不同条目
                .append(System.lineSeparator())
        }

        // 获取下载目录
        val downloadDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // If the Downloads directory is missing and cannot be created, the method returns false
        // before any file exists.
        if (!downloadDir.exists()) {
            val created = downloadDir.mkdirs()
            if (!created) {
                Log.e("ExportFileUtils", "Failed to create download directory.")
                return false
            }
        }

        // 创建文件
        val file = File(downloadDir, "${ConstantsString.EXPORT_FILE_NAME}.txt") // 文件名

        // The file name is fixed, so FileOutputStream truncates and replaces any earlier text
        // export; Kotlin's toByteArray encodes the text as UTF-8.
        return try {
            // 使用 use 确保流在操作完成后自动关闭
            FileOutputStream(file).use { fos ->
                fos.write(sb.toString().toByteArray())
                fos.flush() // 确保数据被写入文件
            }
            Log.d("ExportFileUtils", "Diary entries exported successfully to: ${file.absolutePath}")
            true
        } catch (e: IOException) {
            Log.e("ExportFileUtils", "Error exporting diary entries: ${e.message}")
            e.printStackTrace() // 可选：打印堆栈跟踪
            false
        }
    }

    /**
     * Draws every entry starting on its own page, as a title, divider, chapter and section
     * headings, date, a small marker block, the content and then the images, and saves the result
     * as a new uniquely named PDF in Downloads.
     */
    fun generatePdf(
        diaryEntries: List<LocalDiaryBean>,
        context: Context
    ): Boolean {
        val pdf = PdfDocument()
        // 595 by 842 points is the A4 page size in PDF points.
        val pageWidth = 595
        val pageHeight = 842
        // The margin is used on the left and right of text and images, and as the bottom limit for
        // images; text instead starts at y = 28 and stops 50 points above the bottom edge.
        val margin = 56f
        // This single paint is mutated by every drawTextSection call, so its size and bold flag
        // are whatever the most recent call set.
        val paint = TextPaint().apply {
            color = 0xFF000000.toInt()
            textSize = 18f
            isAntiAlias = true
        }

        var pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create()
        var page = pdf.startPage(pageInfo)
        var canvas = page.canvas
        // y is the top of the next thing to draw, in page coordinates; the entry loop and both
        // nested helpers read and advance it.
        var y = 28

        // 结束当前页并开启新页，y 回到页首
        fun createNewPage() {
            // PdfDocument allows only one open page, so the current page must be finished before
            // the next starts; after finishing, pages.size counts it, so with two pages done the
            // new page is number 3.
            pdf.finishPage(page)
            pageInfo = PdfDocument.PageInfo.Builder(
                pageWidth,
                pageHeight,
                pdf.pages.size + 1
            ).create()
            page = pdf.startPage(pageInfo)
            // canvas must be reassigned because the finished page's canvas can no longer be drawn
            // on; all drawing reads the var, not a captured copy.
            canvas = page.canvas
            y = 28
        }

        // 绘制可跨页的文本段落，space 为段落后的间距
        fun drawTextSection(
            text: String,
            textSize: Float = 12f,
            isBold: Boolean = false,
            space: Int
        ) {
            // Both values are set on every call, so earlier bold or size settings never leak into
            // a later section.
            paint.apply {
                this.textSize = textSize
                this.isFakeBoldText = isBold
            }

            // With 56-point margins on both sides, text wraps at 595 - 112 = 483 points.
            val maxWidth = pageWidth - 2 * margin
            val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, paint, maxWidth.toInt())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0f, 1.2f)
                .build()

            val lineCount = staticLayout.lineCount

            var startLine = 0
            // Each pass places as many whole lines as fit between y and the bottom limit on the
            // current page, then moves to a new page for the rest.
            while (startLine < lineCount) {
                // For example, at the top of a page y = 28, so 842 - 50 - 28 = 764 points are
                // available.
                val availableHeight = pageHeight - 50 - y
                var linesToDraw = startLine
                var totalHeight = 0

                // Line heights are added one by one, and the loop stops before the first line that
                // would overflow, so lines are never split across pages.
                while (linesToDraw < lineCount &&
                    (totalHeight + (staticLayout.getLineBottom(linesToDraw) - staticLayout.getLineTop(linesToDraw))) <= availableHeight) {
                    totalHeight += staticLayout.getLineBottom(linesToDraw) - staticLayout.getLineTop(linesToDraw)
                    linesToDraw++
                }

                // When not even one line fits below y, a new page is started and the same line is
                // retried with y back at 28.
                if (linesToDraw == startLine) {
                    createNewPage()
                    continue
                }

                // lineTop is the chunk's offset inside the layout; it is subtracted below so that
                // this line lands exactly at y.
                val lineTop = staticLayout.getLineTop(startLine)
                val lineBottom = staticLayout.getLineBottom(linesToDraw - 1)
                val visibleHeight = lineBottom - lineTop

                // StaticLayout.draw paints every line, so the canvas is shifted by y - lineTop
                // (for example y = 28 and lineTop = 300 gives -272), and clipping to
                // lineTop..lineBottom hides lines that belong to other pages; withTranslation
                // restores the canvas, so the clip does not outlive this block.
                canvas.withTranslation(margin, (y - lineTop).toFloat()) {
                    canvas.clipRect(0f, lineTop.toFloat(), pageWidth.toFloat(), lineBottom.toFloat())
                    staticLayout.draw(canvas)
                }

                // The paragraph spacing is added after each drawn chunk, including a chunk that is
                // followed by a page break.
                y += visibleHeight + space
                startLine = linesToDraw

                // Lines remain only because they did not fit, so the rest of the text continues on
                // a fresh page.
                if (startLine < lineCount) {
                    createNewPage()
                }
            }
        }

        try {
            diaryEntries.forEachIndexed { index, entry ->
                drawTextSection("《${entry.noteBookName}》", space = 7)

                // A 1-point grey rule is drawn across the text width, from x = 56 to 539, at the
                // cursor just below the title.
                Paint().also {paint->
                    paint.color = Color.parseColor("#C7C7CC")
                    paint.strokeWidth = 1f
                    paint.style = Paint.Style.FILL // 确保是填充样式
                    paint.isAntiAlias = true // 抗锯齿，让线条更平滑
                    val rectRight = pageWidth - margin
                    canvas.drawLine(
                        margin,
                        y.toFloat(),
                        rectRight,
                        y.toFloat(),
                        paint
                    )
                }
                // The rule itself does not advance y, so this step supplies the 32-point gap
                // before the headings.
                y += 32


                // Here the heading depends on chapterName being non-null, not on chapter_id as in
                // the text export.
                entry.chapterName?.let { chapterName ->
                    drawTextSection("# $chapterName", space = 16)
                }

                entry.sectionName?.let { sectionName ->
                    drawTextSection("## $sectionName", space = 20)
                }

                drawTextSection("写于: ${entry.getDate()}", space = 32)

                // Draws a 6 by 12 solid black block at the left margin as a marker above the
                // content.
                Paint().also {paint->
                    paint.color = 0xFF000000.toInt()
                    paint.style = Paint.Style.FILL
                    paint.isAntiAlias = true

                    val contentStartX = margin
                    val quoteWidth = 6f
                    val quoteHeight = 12f

                    canvas.drawRect(
                        contentStartX,
                        y.toFloat(),
                        contentStartX + quoteWidth,
                        y.toFloat() + quoteHeight,
                        paint
                    )
                }
                // Moves past the 12-point block plus a 32-point gap.
                y += 12 + 32


                drawTextSection(entry.getContent(), space = 22)


                // Bitmaps are kept only for the current entry and are recycled once it has been
                // drawn, so at most one entry's images are held in memory at a time.
                val images = mutableListOf<Bitmap>()

                entry.getImages().forEach { imageData ->
                    val imagePath = imageData.imageUrl?.let { StorageHelper.getImageFilePath(context, it) }
                    // File images are decoded downsampled toward 400 by 400; a missing or
                    // undecodable file yields null.
                    val imagePathBitmap = imageData.imageUrl?.let {
                        val filePath = StorageHelper.getImageFilePath(context, it)
                        decodeSampledBitmapFromFile(filePath, 400, 400)
                    }
                    // The base64 data is used only when the file path gave no bitmap.
                    val bitmap = imagePathBitmap ?: imageData.imageBase64?.let {
                        StringUtils.byteArrayToBitmap(it)
                    }
                    // Only file-backed images can have their EXIF rotation read, because base64
                    // images have no path.
                    val originalBitmap = if (bitmap != null && imagePath != null) {
                        getExifCorrectedBitmap(imagePath, bitmap)
                    } else {
                        bitmap
                    }
                    // Images that could not be loaded from either source are skipped silently.
                    originalBitmap?.let(images::add)
                }

                val bitmapPaint = Paint().apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                }

                // A lone image gets a 320 by 240 frame when it is landscape, or 240 by 320 when
                // portrait; square images count as landscape because the check uses >=.
                if (images.size == 1) {
                    val bitmap = images.first()
                    val isLandscape = bitmap.width >= bitmap.height
                    Log.d("TAG", "xxxx width: ${bitmap.width}. height: ${bitmap.height}")
                    val targetWidth = if (isLandscape) 320 else 240
                    val targetHeight = if (isLandscape) 240 else 320

                    // If the frame's bottom would pass 842 - 56 = 786, the image moves to a new
                    // page instead of being cut off.
                    if (y + targetHeight > pageHeight - margin) {
                        createNewPage()
                    }

                    // The crop keeps the frame's aspect ratio, so the image fills the frame
                    // without being stretched.
                    val srcRect = calculateCenterCropSrcRect(bitmap.width, bitmap.height, targetWidth, targetHeight)
                    val scaledImageRect = RectF(margin, y.toFloat(), margin + targetWidth, (y + targetHeight).toFloat())

                    val roundedRadius = 8f
                    val path = Path()
                    // The rounded-rectangle path with an 8-point radius clips the bitmap so its
                    // corners are rounded.
                    path.addRoundRect(scaledImageRect, roundedRadius, roundedRadius, Path.Direction.CW)
                    canvas.withClip(path) {
                        canvas.drawBitmap(bitmap, srcRect, scaledImageRect, bitmapPaint)
                    }

                    // y advances past the image plus a 4-point gap.
                    y += targetHeight + 4
                } else if (images.isNotEmpty()) {
                    // With 120-point cells and 4-point gaps between x = 56 and 539, cells start at
                    // 56, 180 and 304; a fourth at 428 would end at 548, so each row holds three.
                    val gridSize = 120
                    val spacing = 4f
                    val contentRight = pageWidth - margin

                    var x = margin
                    images.forEach { bitmap ->
                        if (x + gridSize > contentRight) {
                            y += (gridSize + spacing).toInt()
                            x = margin
                        }
                        // The page check runs after the row wrap, so a wrapped row that would pass
                        // 786 starts at the top of a new page.
                        if (y + gridSize > pageHeight - margin) {
                            createNewPage()
                            x = margin
                        }

                        val srcRect = calculateCenterCropSrcRect(bitmap.width, bitmap.height, gridSize, gridSize)
                        val scaledImageRect = RectF(x, y.toFloat(), x + gridSize, (y + gridSize).toFloat())

                        val roundedRadius = 8f
                        val path = Path()
                        path.addRoundRect(scaledImageRect, roundedRadius, roundedRadius, Path.Direction.CW)
                        canvas.withClip(path) {
                            canvas.drawBitmap(bitmap, srcRect, scaledImageRect, bitmapPaint)
                        }
                        x += gridSize + spacing
                    }
                    // After the loop y still points at the last row's top, so it is moved past
                    // that row.
                    y += (gridSize + spacing).toInt()
                }

                images.forEach { it.recycle() }
                images.clear()

                // Every entry except the last ends with a page break, so each entry begins on a
                // fresh page; the final page is finished after the loop.
                if (index < diaryEntries.size - 1) {
                    createNewPage()
                }
            }
            pdf.finishPage(page)

            // The result of mkdirs is ignored; if the directory still does not exist, opening the
            // stream below throws and the catch returns false.
            val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!downloadDir.exists()) {
                downloadDir.mkdirs()
            }

            // A numbered name is used instead of overwriting an earlier export.
            val exportFile = getUniqueFile(downloadDir, ConstantsString.EXPORT_FILE_NAME, "pdf")
            FileOutputStream(exportFile).use { pdf.writeTo(it) }

        } catch (e: Exception) {
            Log.e("PDF", "Export failed: ${e.message}")
            return false
        } finally {
            pdf.close()
        }
        return true
    }

    /**
     * Uses the same page and text-splitting scheme as generatePdf but with centered headings, a
     * large month and day date block and left-aligned 14-point content.
     */
    fun generatePlainPdf(
        diaryEntries: List<LocalDiaryBean>,
        context: Context
    ): Boolean {
        val pdf = PdfDocument()
        val pageWidth = 595
        val pageHeight = 842
        val margin = 56f
        // The 12-point size is always replaced, because drawTextSection sets textSize on every
        // call.
        val paint = TextPaint().apply {
            color = 0xFF000000.toInt()
            textSize = 12f
            isAntiAlias = true
        }

        var pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create()
        var page = pdf.startPage(pageInfo)
        var canvas = page.canvas
        var y = 28

        // 结束当前页并开启新页，y 回到页首
        fun createNewPage() {
            pdf.finishPage(page)
            pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pdf.pages.size + 1)
                .create()
            page = pdf.startPage(pageInfo)
            canvas = page.canvas
            y = 28
        }

        // 绘制可跨页的文本段落，space 为段落后的间距
        fun drawTextSection(
            text: CharSequence,
            textSize: Float = 11f,
            isBold: Boolean = false,
            alignment: Layout.Alignment = Layout.Alignment.ALIGN_CENTER,
            space: Int
        ) {
            paint.apply {
                this.textSize = textSize
                this.isFakeBoldText = isBold
            }

            val maxWidth = pageWidth - 2 * margin

            // The text is a CharSequence, so size spans in a SpannableStringBuilder survive into
            // the layout; alignment defaults to centered across the 483-point width.
            val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, paint, maxWidth.toInt())
                .setAlignment(alignment)
                .setLineSpacing(0f, 1.2f)
                .build()

            val lineCount = staticLayout.lineCount

            var startLine = 0
            while (startLine < lineCount) {
                val availableHeight = pageHeight - 50 - y
                var linesToDraw = startLine
                var totalHeight = 0

                // This is the same fit-whole-lines rule as in generatePdf, written with an
                // explicit break.
                while (linesToDraw < lineCount) {
                    val lineHeight = staticLayout.getLineBottom(linesToDraw) - staticLayout.getLineTop(linesToDraw)
                    if (totalHeight + lineHeight > availableHeight) break
                    totalHeight += lineHeight
                    linesToDraw++
                }

                if (linesToDraw == startLine) {
                    createNewPage()
                    continue
                }

                val lineTop = staticLayout.getLineTop(startLine)
                val lineBottom = staticLayout.getLineBottom(linesToDraw - 1)
                val visibleHeight = lineBottom - lineTop

                // The canvas is shifted by y - lineTop and clipped to the chunk's lines, as in
                // generatePdf, so only this page's part of the layout is drawn.
                canvas.withTranslation(margin, (y - lineTop).toFloat()) {
                    canvas.clipRect(
                        0f,
                        lineTop.toFloat(),
                        pageWidth.toFloat(),
                        lineBottom.toFloat()
                    )
                    staticLayout.draw(canvas)
                }
                currentYAdvance@ run {
                    y += visibleHeight + space
                }

                startLine = linesToDraw

                if (startLine < lineCount) {
                    createNewPage()
                }
            }
        }

        try {
            diaryEntries.forEachIndexed { index, entry ->

                drawTextSection("《${entry.noteBookName}》", space = 64)
                val date = entry.getDate()
                val mon = date.formatDateOrNow("MM")
                val year = date.formatDateOrNow("yyyy")
                val day = date.formatDateOrNow("dd")
                val week = date.toEnglishWeekdayShortOrNow()
                val time = date.formatDateOrNow("HH:mm:ss")
                // The line reads weekday, time and year, joined by middle dots.
                val str = "$week · $time · $year"

                // 用SpannableStringBuilder设置混合格式
                val date2 = "$mon / $day"
                // Span offsets assume a "month / day" shape; with a two-character month and day
                // the string is 7 characters, the month covers 0 to 2, the " / " covers 2 to 5 and
                // the day covers 5 to 7.
                val spanString = SpannableStringBuilder(date2)
                spanString.setSpan(
                    AbsoluteSizeSpan(36, true),
                    0,
                    mon.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The span of 3 characters covers the separator together with its two surrounding
                // spaces.
                spanString.setSpan(
                    AbsoluteSizeSpan(16, true),// "/" 大小
                    mon.length,
                    mon.length + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanString.setSpan(
                    AbsoluteSizeSpan(36, true),// 日 大小
                    date2.length - day.length,
                    date2.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Every character carries a size span, so the paint's default text size has no
                // effect on this line.
                drawTextSection(spanString, isBold = false, space = 6)


                // Only the last header line (the weekday line, the chapter or the section) gets
                // the 44-point gap before the content, and the others get 6; with no chapter or
                // section, the weekday line gets 44.
                drawTextSection(str, space = if (entry.chapterName == null && entry.sectionName == null) 44 else 6)
                entry.chapterName?.let { chapterName ->
                    val mark = "[$chapterName]"
                    val space2 = if (entry.sectionName == null) 44 else 6
                    drawTextSection(mark, space = space2)
                }
                entry.sectionName?.let { sectionName ->
                    val mark = "[$sectionName]"
                    drawTextSection(mark, space = 44)
                }

                // The content is drawn at 14 points and left-aligned, overriding the centered
                // default.
                drawTextSection(entry.getContent(), 14f, alignment = Layout.Alignment.ALIGN_NORMAL, space = 20)


                val images = mutableListOf<Bitmap>()

                entry.getImages().forEach { imageData ->
                    val imagePath = imageData.imageUrl?.let { StorageHelper.getImageFilePath(context, it) }
                    val imagePathBitmap = imageData.imageUrl?.let {
                        val filePath = StorageHelper.getImageFilePath(context, it)
                        decodeSampledBitmapFromFile(filePath, 400, 400)
                    }

                    // As in generatePdf, the base64 data is used only when the file gave no
                    // bitmap.
                    val originalBitmap = imagePathBitmap ?: imageData.imageBase64?.let {
                        StringUtils.byteArrayToBitmap(it)
                    }

                    // Only file-backed images go through EXIF correction.
                    val correctedBitmap = if (originalBitmap != null && imagePath != null) {
                        getExifCorrectedBitmap(imagePath, originalBitmap)
                    } else originalBitmap

                    correctedBitmap?.let(images::add)
                }


                val bitmapPaint = Paint().apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                }

                // spacing is an Int here, so y advances by whole numbers without conversion.
                val spacing = 4
                // A single image uses the same 320 by 240 or 240 by 320 frame rules as
                // generatePdf.
                if (images.size == 1) {
                    val bitmap = images.first()
                    val isLandscape = bitmap.width >= bitmap.height
                    val targetWidth = if (isLandscape) 320 else 240
                    val targetHeight = if (isLandscape) 240 else 320

                    // The image moves to a new page if its bottom would pass 786.
                    if (y + targetHeight > pageHeight - margin) {
                        createNewPage()
                    }
                    val srcRect = calculateCenterCropSrcRect(
                        bitmap.width,
                        bitmap.height,
                        targetWidth,
                        targetHeight
                    )
                    val scaledImageRect =
                        RectF(margin, y.toFloat(), targetWidth + margin, (y + targetHeight).toFloat())
                    val roundedRadius = 8f
                    val path = Path()
                    path.addRoundRect(
                        scaledImageRect,
                        roundedRadius,
                        roundedRadius,
                        Path.Direction.CW
                    )

                    canvas.withClip(path) {
                        canvas.drawBitmap(bitmap, srcRect, scaledImageRect, bitmapPaint)
                    }
                    y += targetHeight + spacing
                } else if (images.isNotEmpty()) {
                    // The grid is the same three-per-row layout of 120-point cells with 4-point
                    // gaps.
                    val gridSize = 120
                    var x = margin
                    val contentRight = pageWidth - margin
                    images.forEach { bitmap ->
                        if (x + gridSize > contentRight) {
                            y += (gridSize + spacing)
                            x = margin
                        }
                        // The page break is checked after the row wrap, as in generatePdf.
                        if (y + gridSize > pageHeight - margin) {
                            createNewPage()
                            x = margin
                        }
                        val srcRect =
                            calculateCenterCropSrcRect(
                                bitmap.width,
                                bitmap.height,
                                gridSize,
                                gridSize
                            )
                        val scaledImageRect = RectF(
                            x,
                            y.toFloat(),
                            x + gridSize,
                            (y + gridSize).toFloat()
                        )
                        val roundedRadius = 8f
                        val path = Path()
                        path.addRoundRect(
                            scaledImageRect,
                            roundedRadius,
                            roundedRadius,
                            Path.Direction.CW
                        )
                        canvas.withClip(path) {
                            canvas.drawBitmap(
                                bitmap,
                                srcRect,
                                scaledImageRect,
                                bitmapPaint
                            )
                        }
                        x += gridSize + spacing
                    }
                    y += (gridSize + spacing)
                }

                // The images are recycled after being drawn and before the next entry loads its
                // own.
                images.forEach { it.recycle() }
                images.clear()

                // Each entry except the last is followed by a page break, so every entry starts on
                // a fresh page.
                if (index < diaryEntries.size - 1) {
                    createNewPage()
                }
            }

            // The page still open after the loop must be finished before writeTo.
            pdf.finishPage(page)

            val downloadDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!downloadDir.exists()) {
                downloadDir.mkdirs()
            }
            // 获取不重复的文件
            val exportFile =
                getUniqueFile(
                    downloadDir,
                    ConstantsString.EXPORT_FILE_NAME,
                    "pdf"
                )
            // The stream is closed by use; any failure is caught below, and finally closes the
            // document.
            FileOutputStream(exportFile).use { pdf.writeTo(it) }

        } catch (e: Exception) {
            Log.e("PDF", "Export failed: ${e.message}")
            return false
        } finally {
            pdf.close()
        }
        return true
    }

    /**
     * Returns the first name that does not exist yet, trying base.ext and then base_2.ext,
     * base_3.ext and so on; if base.pdf and base_2.pdf exist, it returns base_3.pdf. The file is
     * not created here.
     */
    fun getUniqueFile(
        directory: File,
        baseFileName: String,
        extension: String
    ): File {
        var index = 2
        var file = File(directory, "$baseFileName.$extension")
        while (file.exists()) {
            // 如果文件已存在，则在文件名后添加序号
            file = File(directory, "${baseFileName}_$index.$extension")
            index++
        }
        return file
    }

    /**
     * Reads the EXIF orientation from the file at imagePath and rotates the bitmap to match;
     * flipped, normal and unknown orientations return the input unchanged.
     */
    private fun getExifCorrectedBitmap(imagePath: String, bitmap: Bitmap): Bitmap {
        return try {
            val exif = ExifInterface(imagePath)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

            val rotationAngle = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> return bitmap //无需调整
            }

            // postRotate turns the image clockwise about the origin, and createBitmap moves the
            // result so it starts at (0, 0); a 90 or 270 rotation swaps width and height.
            val matrix = Matrix().apply { postRotate(rotationAngle) }

            val correctedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0,
                bitmap.width, bitmap.height,
                matrix, true
            )

            // createBitmap can return the same instance, so the original is recycled only when a
            // new bitmap was made; callers must use the returned bitmap afterwards.
            if (correctedBitmap != bitmap) {
                bitmap.recycle() // 回收原始图片资源
            }
            correctedBitmap
        } catch (e: IOException) {
            bitmap // 处理IOException
        }
    }

    private fun decodeSampledBitmapFromFile(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        // A missing file returns null instead of letting the decoder fail, which lets callers fall
        // back to base64 data.
        if (!File(path).exists()) {
            Log.e("Bitmap", "文件不存在: $path")
            return null
        }

        // 第一次解码时只读取尺寸信息
        return BitmapFactory.Options().run {
            // In the bounds pass no pixel memory is allocated; decodeFile only fills outWidth and
            // outHeight.
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, this)

            // 计算合适的采样率
            inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)
            // The flag must be cleared, or the second decode would again return only the size.
            inJustDecodeBounds = false

            // 第二次完整解码
            try {
                // decodeFile returns null for data it cannot decode; that is logged, and null is
                // passed on.
                BitmapFactory.decodeFile(path, this).also { bitmap ->
                    if (bitmap == null) {
                        Log.e("Bitmap", "图片解码失败: $path")
                    }
                }
            } catch (e: Exception) {
                Log.e("Bitmap", "异常: ${e.message}")
                null
            }
        }
    }

    /**
     * Picks the largest power of two that still keeps both halved dimensions at or above the
     * request. For 4000 by 3000 against 400 by 400, the halves 2000 and 1500 allow 2 and then 4,
     * but at 8 the height 1500 / 8 = 187 falls short, so 4 is returned and the image decodes near
     * 1000 by 750.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val (height, width) = options.outHeight to options.outWidth
        var inSampleSize = 1
        // Images no larger than the request on both sides decode at full size, with a sample size
        // of 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            while (
                halfHeight / inSampleSize >= reqHeight
                && halfWidth / inSampleSize >= reqWidth
                ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Returns the centered region of the source that has the destination's aspect ratio. A wider
     * source is trimmed left and right; otherwise top and bottom. For 1000 by 750 into 240 by 320,
     * 1.33 > 0.75, so the new width is 562, the x offset is 219 and the result is Rect(219, 0,
     * 781, 750).
     */
    private fun calculateCenterCropSrcRect(
        srcWidth: Int,
        srcHeight: Int,
        destWidth: Int,
        destHeight: Int
    ): Rect {
        val srcRatio = srcWidth.toFloat() / srcHeight
        val destRatio = destWidth.toFloat() / destHeight

        return when {
            srcRatio > destRatio -> {
                val newWidth = (srcHeight * destRatio).toInt()
                val xOffset = (srcWidth - newWidth) / 2
                Rect(xOffset, 0, xOffset + newWidth, srcHeight)
            }

            else -> {
                // Equal ratios also land here, giving a height equal to srcHeight up to rounding
                // and an offset of 0.
                val newHeight = (srcWidth / destRatio).toInt()
                val yOffset = (srcHeight - newHeight) / 2
                Rect(0, yOffset, srcWidth, yOffset + newHeight)
            }
        }
    }



    /**
     * Writes each entry as one paragraph with a single run holding the text lines and then the
     * images, and saves to targetFile, replacing its contents.
     */
    fun saveMonthDiariesToWord(
        diaryEntries: List<LocalDiaryBean>,
        targetFile: File,
        context: Context
    ): Boolean {
        val document = XWPFDocument()
        return try {
            diaryEntries.forEach { entry ->
                val paragraph = document.createParagraph()
                val run = paragraph.createRun().apply {
                    setText("纸书: ${entry.noteBookName}")
                    addBreak()
                    // As in the text export, the chapter line is keyed on chapter_id; no section
                    // line is written.
                    if (entry.chapter_id!=null) {
                        setText("章: ${entry.chapterName}")
                        addBreak()
                    }
                    setText("日期: ${entry.getDate()}")
                    addBreak()
                    setText("内容: ${entry.getContent()}")
                    addBreak()
                }

                entry.getImages().forEach { imageData ->
                    var bitmap: Bitmap? = null
                    try {
                        // The file image is tried first, downsampled toward 400 by 400.
                        bitmap = imageData.imageUrl?.let {
                            val imagePath = StorageHelper.getImageFilePath(context, it)
                            decodeSampledBitmapFromFile(imagePath, 400, 400)
                        }

                        if (bitmap == null) {
                            // The base64 fallback is scaled to exactly 400 by 400 whatever its
                            // aspect ratio.
                            bitmap = imageData.imageBase64?.let { base64 ->
                                StringUtils.byteArrayToBitmap(base64).scale(400, 400)
                            }
                        }

                        bitmap?.let {
                            val byteArrayOutputStream = ByteArrayOutputStream()
                            // Each image is re-encoded as JPEG at quality 80 so that every picture
                            // is added with the same type.
                            it.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
                            val bytes = byteArrayOutputStream.toByteArray()

                            // Units.toEMU counts each bitmap pixel as one point when sizing the
                            // picture in the document.
                            ByteArrayInputStream(bytes).use { inputStream ->
                                run.addPicture(
                                    inputStream,
                                    XWPFDocument.PICTURE_TYPE_JPEG,
                                    "img_${System.currentTimeMillis()}.jpg",
                                    Units.toEMU(it.width.toDouble()),
                                    Units.toEMU(it.height.toDouble())
                                )
                            }
                            run.addBreak()
                            byteArrayOutputStream.close()
                        }
                    } catch (e: Exception) {
                        Log.e("WordExport", "图片处理失败: ${e.message}")
                    } finally {
                        // The bitmap is recycled in finally, after its bytes have been copied, on
                        // both the success and the failure paths.
                        bitmap?.recycle()
                    }
                }
            }

            FileOutputStream(targetFile).use { outputStream ->
                document.write(outputStream)
            }

            true
        } catch (e: Exception) {
            Log.e("WordExport", "月度导出异常: ${e.message}")
            false
        } finally {
            // Errors from close are ignored so they cannot change the result already chosen.
            try { document.close() } catch (e: Exception) {}
        }
    }


}
