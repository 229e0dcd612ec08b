// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), because Maven Central
// does not serve it. A transfer task that reports its states to the listeners on the main thread.
package com.alicloud.databox.opensdk.io

import android.os.Handler
import android.os.Looper

abstract class BaseTask {

    sealed class TaskState {
        object Waiting : TaskState()
        class Running(val progress: Float) : TaskState()
        object Completed : TaskState()
        class Failed(val exception: Exception) : TaskState()
        object Abort : TaskState()
    }

    private val listeners = mutableListOf<(TaskState) -> Unit>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun addStateChange(listener: (TaskState) -> Unit) {
        listeners.add(listener)
    }

    /** Starts the task once; false when it was already started. */
    abstract fun start(): Boolean

    protected fun notifyState(state: TaskState) {
        mainHandler.post { listeners.toList().forEach { it(state) } }
    }
}
