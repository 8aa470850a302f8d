/*
 * Two helpers convert between epoch-millisecond timestamps and text. Both use the pattern
 * "yyyy-MM-dd HH:mm:ss" with the China locale unless another pattern is given. Each call builds
 * its own SimpleDateFormat in the device's default time zone.
 */
package cn.elnora.hbzw.utils

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateUtils {

    companion object {


        @JvmOverloads
        fun formatTimestampToString(timestamp: Long, format: String = ""): String {
            val simp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            // An empty or omitted format keeps the default pattern, and any other text replaces
            // it.
            if (!TextUtils.isEmpty(format)) {
                simp.applyPattern(format)
            }
            return simp.format(Date(timestamp))
        }

        @JvmOverloads
        fun getTimestamp(time: String, format: String = ""): Long {
            var simp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            if (!TextUtils.isEmpty(format)) {
                simp.applyPattern(format)
            }
            var time1: Long = 0
            // Text that does not match the pattern prints a stack trace and gives 0, so callers
            // cannot tell a parse failure from the epoch itself.
            try {
                val parse = simp.parse(time)
                time1 = parse.time
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return time1
        }
    }


}
