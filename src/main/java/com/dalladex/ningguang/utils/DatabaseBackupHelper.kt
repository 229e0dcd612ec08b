/*
 * Packs the app database files and everything under the internal Pictures folder into one zip
 * archive in the public Downloads directory, and restores such an archive back into place. Each
 * public method first checks that external storage is mounted, then closes and clears the shared
 * AppDatabase.INSTANCE so no open instance holds the files, does its file work, and finally calls
 * AppDatabase.getDatabase to open the database again. Database files sit at the archive root under
 * their own names, while pictures carry a "Pictures/" prefix; unzipFile uses that prefix to send
 * each entry back to the right directory.
 */
package com.dalladex.ningguang.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import com.dalladex.ningguang.database.AppDatabase
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

object DatabaseBackupHelper {


    private const val TAG = "DatabaseBackupHelper"

    /**
     * Returns true only when the archive is written and the database reopens; returns false on
     * unmounted storage, a directory that cannot be created, an IOException, or any exception from
     * reopening.
     */
    fun backupDatabase(context: Context, databaseName: String): Boolean {
        return try {
            val state = Environment.getExternalStorageState()
            if (Environment.MEDIA_MOUNTED != state) {
                Log.e(TAG, "External Storage is not mounted and/or writable")
                return false
            }

            val sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!sdCard.exists() && !sdCard.mkdirs()) {
                Log.e(TAG, "Failed to create directory for backup")
                return false
            }
            // Clearing INSTANCE after closing it means later callers cannot reach the closed
            // instance until getDatabase runs again at the end.
            AppDatabase.INSTANCE?.close()
            AppDatabase.INSTANCE = null
            // The directory that holds the database file, where its -wal and -shm companion files
            // also live.
            val currentDB = context.getDatabasePath(databaseName).parentFile!!
            // The archive name is the database name followed by the current milliseconds, so a
            // database "notes" at 1000 ms gives "notes1000.backup".
            val backupDBFile = File(sdCard, "$databaseName${System.currentTimeMillis()}.backup")

            // The filter drops companion files that do not exist, because FileInputStream would
            // throw on a missing file.
            val dbFilesToBackup = listOf(
                File(currentDB, databaseName),
                File(currentDB, "$databaseName-wal"),
                File(currentDB, "$databaseName-shm")
            ).filter { it.exists() }

            // The nested use blocks close the zip stream before the file stream, so the zip's
            // closing data is written before the file is closed.
            FileOutputStream(backupDBFile).use { fos ->
                ZipOutputStream(fos).use { zos ->
                    dbFilesToBackup.forEach { file ->
                        addFileToZip(zos, file, file.name)
                    }
                    val picturesDir = File(context.filesDir, "Pictures")
                    if (picturesDir.exists()) {
                        // walkTopDown also yields directories, and only regular files are added;
                        // filesDir/Pictures/a/b.jpg becomes the entry "Pictures/a/b.jpg".
                        picturesDir.walkTopDown().forEach { file ->
                            if (file.isFile) {
                                val relativePath = "Pictures/${file.relativeTo(picturesDir).path}"
                                addFileToZip(zos, file, relativePath)
                            }
                        }
                    }
                }
            }

            // Reopening happens after the archive is closed, so a failure here returns false even
            // though the backup file is already on disk.
            try {
                AppDatabase.getDatabase(context.applicationContext)
                Log.d(TAG, "Database backup created successfully: ${backupDBFile.absolutePath}")
                true
            } catch (e: Exception) {
                Log.e(TAG, "Error re-initializing database after restore: ${e.message}")
                e.printStackTrace()
                false
            }
        } catch (e: IOException) {
            Log.e(TAG, "Error backing up database: ${e.message}")
            e.printStackTrace()
            false
        }
    }

    /**
     * Runs the same steps as backupDatabase, but returns the archive's absolute path on success
     * and null wherever backupDatabase would return false.
     */
    fun backupDatabaseUrl(context: Context, databaseName: String): String? {
        try {
            val state = Environment.getExternalStorageState()
            if (Environment.MEDIA_MOUNTED != state) {
                Log.e(TAG, "External Storage is not mounted and/or writable")
                return null
            }

            val backupDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!backupDir.exists() && !backupDir.mkdirs()) {
                Log.e(TAG, "Failed to create directory for backup")
                return null
            }

            AppDatabase.INSTANCE?.close()
            AppDatabase.INSTANCE = null

            val currentDB = context.getDatabasePath(databaseName).parentFile!!
            val backupDBFile = File(backupDir, "$databaseName${System.currentTimeMillis()}.backup")

            val dbFilesToBackup = listOf(
                File(currentDB, databaseName),
                File(currentDB, "$databaseName-wal"),
                File(currentDB, "$databaseName-shm")
            ).filter { it.exists() }

            FileOutputStream(backupDBFile).use { fos ->
                ZipOutputStream(fos).use { zos ->
                    dbFilesToBackup.forEach { file ->
                        addFileToZip(zos, file, file.name)
                    }
                    val picturesDir = File(context.filesDir, "Pictures")
                    if (picturesDir.exists()) {
                        picturesDir.walkTopDown().forEach { file ->
                            if (file.isFile) {
                                val relativePath = "Pictures/${file.relativeTo(picturesDir).path}"
                                addFileToZip(zos, file, relativePath)
                            }
                        }
                    }
                }
            }

            return try {
                AppDatabase.getDatabase(context.applicationContext)
                Log.d(TAG, "Database backup created successfully: ${backupDBFile.absolutePath}")
                backupDBFile.absolutePath
            } catch (e: Exception) {
                Log.e(TAG, "Error re-initializing database after restore: ${e.message}")
                e.printStackTrace()
                null
            }
        } catch (e: IOException) {
            Log.e(TAG, "Error backing up database: ${e.message}")
            e.printStackTrace()
            return null
        }
    }

    /**
     * Copies the archive behind the Uri into the database directory, extracts it over the existing
     * files, deletes the copy, and reopens the database. The storage check runs before the try
     * block, so it returns false without closing the database.
     */
    fun restoreDatabase(context: Context, uri: Uri, databaseName: String): Boolean {
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED != state) {
            Log.e(TAG, "External Storage is not mounted and/or writable")
            return false
        }

        try {
            AppDatabase.INSTANCE?.close()
            AppDatabase.INSTANCE = null
            val targetDir = context.getDatabasePath(databaseName).parentFile!!
            // Gives null when the Uri yields no stream, and the else branch then reports failure.
            val backupFile = copyFileFromUriToTempDir(context, uri, targetDir)
            if (backupFile != null) {
                try {
                    unzipFile(context, backupFile, targetDir)
                } finally {
                    // The copied archive is deleted whether or not unzipFile throws.
                    backupFile.delete()
                }
                try {
                    AppDatabase.getDatabase(context.applicationContext)
                    Log.d(TAG, "Database restore completed successfully: ${targetDir.absolutePath}")
                    return true
                } catch (e: Exception) {
                    Log.e(TAG, "Error re-initializing database after restore: ${e.message}")
                    e.printStackTrace()
                    return false
                }
            } else {
                Log.e(TAG, "Failed to copy file from Uri")
                return false
            }
        } catch (e: IOException) {
            Log.e(TAG, "Error restoring database: ${e.message}")
            e.printStackTrace()
            return false
        } catch (e: Exception) {
            Log.e(TAG, "Unexpected error restoring database: ${e.message}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * Writes the whole file as one entry named zipEntryName, copying in 4096-byte chunks until
     * read returns -1, which stops the loop.
     */
    @Throws(IOException::class)
    private fun addFileToZip(zos: ZipOutputStream, file: File, zipEntryName: String) {
        FileInputStream(file).use { fis ->
            val entry = ZipEntry(zipEntryName)
            zos.putNextEntry(entry)
            val buffer = ByteArray(4096)
            var len: Int
            while (fis.read(buffer).also { len = it } > 0) {
                zos.write(buffer, 0, len)
            }
            zos.closeEntry()
        }
    }

    /**
     * Entries whose names start with "Pictures/" go under filesDir, so "Pictures/x.jpg" becomes
     * filesDir/Pictures/x.jpg. Every other entry goes into targetDir, the database directory, and
     * replaces any file of the same name there.
     */
    @Throws(IOException::class)
    private fun unzipFile(context: Context, zipFile: File, targetDir: File) {
        ZipInputStream(zipFile.inputStream()).use { zis ->
            var entry = zis.nextEntry
            while (entry != null) {
                val outputFile = if (entry.name.startsWith("Pictures/")) {
                    File(context.filesDir, entry.name)
                } else {
                    File(targetDir, entry.name)
                }
                // The containment test compares canonical paths against this base plus a
                // separator, so a name such as "../x", which resolves outside the base, does not
                // match.
                val baseDir = if (entry.name.startsWith("Pictures/")) context.filesDir else targetDir

                // Entries whose path leaves their base directory are skipped
                if (!outputFile.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
                } else if (entry.isDirectory) {
                    outputFile.mkdirs()
                } else {
                    // Creates the nested folders that picture entries such as "Pictures/a/b.jpg"
                    // need before the file is opened.
                    outputFile.parentFile?.mkdirs()
                    FileOutputStream(outputFile).use { fos ->
                        val buffer = ByteArray(4096)
                        var len: Int
                        // zis.read returns data only up to the end of the current entry, so this
                        // loop copies exactly one entry.
                        while (zis.read(buffer).also { len = it } > 0) {
                            fos.write(buffer, 0, len)
                        }
                    }
                }
                // Closing the entry skips any unread bytes, so nextEntry starts at the following
                // entry even when this one was skipped.
                zis.closeEntry()
                entry = zis.nextEntry
            }
        }
    }

    /**
     * Streams the Uri's content into targetDir as "backup_<millis>.zip", the file restoreDatabase
     * later deletes.
     */
    @Throws(IOException::class)
    private fun copyFileFromUriToTempDir(context: Context, uri: Uri, targetDir: File): File? {
        val contentResolver: ContentResolver = context.contentResolver
        val tempFile = File(targetDir, "backup_${System.currentTimeMillis()}.zip")
        contentResolver.openInputStream(uri)?.use { inputStream ->
            FileOutputStream(tempFile).use { outputStream ->
                val buffer = ByteArray(4096) // buffer size
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            }
        }
        // When openInputStream returns null, nothing is written, the file does not exist, and null
        // is returned.
        return if (tempFile.exists()) tempFile else null
    }
}
