package com.valsaro.commonssdk.utils

import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date formats of the SDK's logs and reports. SimpleDateFormat is not thread-safe, so the
 * helpers format under a lock.
 */
@Keep
object DateFormatUtils {

    /** ISO-8601 in UTC, e.g. 2024-01-31T12:00:00.000Z. */
    @JvmStatic
    val dateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** Local time with its zone offset, e.g. 2024-01-31 13:00:00.000 +0100. */
    @JvmStatic
    val noteFormatWithTimeZone: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.US)

    @JvmStatic
    fun formatDate(timeMillis: Long): String = synchronized(dateFormat) { dateFormat.format(Date(timeMillis)) }

    @JvmStatic
    fun formatTime(timeMillis: Long): String =
        synchronized(noteFormatWithTimeZone) { noteFormatWithTimeZone.format(Date(timeMillis)) }
}
