package com.dalladex.ningguang.utils

object UniqueIdGenerator {
    private const val PREFIX = "wx"

    /**
     * 生成唯一的文件ID
     * 格式: wx + 当前时间戳的后9位数字
     */
    fun generateUniqueId(): String {
        val timestamp = getTimestampPart()
        return "$PREFIX$timestamp"
    }

    /**
     * The last 9 digits of epoch millis repeat every 10^9 ms (about 11.6 days); calls in the same
     * millisecond are advanced by one millisecond so each returns a distinct ID.
     */
    private var lastMillis = 0L

    @Synchronized
    private fun getTimestampPart(): String {
        lastMillis = maxOf(System.currentTimeMillis(), lastMillis + 1)
        val timeMillis = lastMillis.toString()
        // 取时间戳的后9位作为唯一标识
        return timeMillis.takeLast(9)
    }
}
