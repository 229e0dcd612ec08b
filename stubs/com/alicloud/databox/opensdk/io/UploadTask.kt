// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), because Maven Central
// does not serve it. An upload that copies the file into the local drive folder on a worker
// thread, reporting Waiting, Running(progress 0..1), then Completed or Failed.
package com.alicloud.databox.opensdk.io

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class UploadTask(private val source: File, private val driveDir: File) : BaseTask() {

    private val started = AtomicBoolean(false)

    override fun start(): Boolean {
        if (!started.compareAndSet(false, true)) return false
        notifyState(TaskState.Waiting)
        Thread {
            try {
                driveDir.mkdirs()
                val total = source.length().coerceAtLeast(1)
                var copied = 0L
                source.inputStream().use { input ->
                    File(driveDir, source.name).outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            copied += read
                            notifyState(TaskState.Running(copied.toFloat() / total))
                        }
                    }
                }
                notifyState(TaskState.Completed)
            } catch (e: Exception) {
                notifyState(TaskState.Failed(e))
            }
        }.start()
        return true
    }
}
