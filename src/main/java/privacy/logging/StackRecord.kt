/*
 * Records one log entry with a formatted creation time, tag, message and stack trace. The trace is
 * trimmed to the frames after the first line containing java.lang.reflect.Proxy.invoke.
 */
package privacy.logging

import java.text.SimpleDateFormat
import java.util.Locale

class StackRecord(
    tag: String,
    message: String,
    stackTrace: String
) {
    val timestamp: String
    val tag: String
    val message: String
    /**
     * This is set to 1 in init for every record.
     */
    var level: Int
    var stackTrace: String? = null
        get() {
            var trace: CharSequence? = field
            var s = ""
            if (trace != null && !trace.isEmpty()) {
                s = field ?: ""  // 用?:处理可能为null的情况
            }
            return s
        }

    init {
        val currentTimeMillis = System.currentTimeMillis()
        // The time is month-day hour:minute:second.millis in the default time zone.
        timestamp = SimpleDateFormat(
            "MM-dd HH:mm:ss.SSS",
            Locale.CHINA
        ).format(currentTimeMillis)
        this.tag = tag
        this.message = message
        var trace = stackTrace
        val stacks  = "";
        if (stacks != trace) {
            // 从第一个"java.lang.reflect.Proxy.invoke"开始
            val list = trace.split("\n")
            val index: Int = list.indexOfFirst {
                it.contains("java.lang.reflect.Proxy.invoke")
            }
            if (index > 0) {
                // 截取其后的调用栈
                trace = list.subList(index + 1, list.size).joinToString("\n")
            }
        }
        this.stackTrace = trace
        level = 1
    }
}
