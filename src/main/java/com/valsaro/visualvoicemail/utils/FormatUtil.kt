package com.valsaro.visualvoicemail.utils

import android.content.Context
import android.util.Patterns
import android.util.TypedValue
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader

/**
 * Text, dimension and URL formatting helpers.
 */
object FormatUtil {
    /**
     * Reads the whole InputStream as UTF-8 text in chunks of
     * 1024 chars and returns it as a String. The stream is closed
     * afterwards. A null stream gives an empty String.
     */
    @Throws(IOException::class)
    fun convertStreamToString(`is`: InputStream?): String {
        if (`is` == null) return ""
        val writer = java.io.StringWriter()

        val buffer = CharArray(1024)
        try {
            val reader: Reader = BufferedReader(
                InputStreamReader(`is`, "UTF-8")
            )
            var n: Int
            while ((reader.read(buffer).also { n = it }) != -1) {
                writer.write(buffer, 0, n)
            }
        } finally {
            // The caller's stream is closed even if reading fails. The reader only wraps it.
            `is`.close()
        }
        return writer.toString()
    }

    /**
     * Get Pixel by DPs. Can be used as an alt. to "dimens.xml"
     *
     * @param dp      Size in dps
     * @param context Application / activity context
     * @return pixels
     */
    fun dpToPx(dp: Float, context: Context): Int {
        val resources = context.getResources()
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.getDisplayMetrics()
        )
        // Truncates toward zero, so 1.5 px becomes 1.
        return px.toInt()
    }

    /**
     * Is Respective string a valid https Url
     */
    fun String.isValidUrl(): Boolean {
        // WEB_URL alone also accepts http and scheme-less hosts. The prefix check limits matches
        // to https.
        return this.startsWith("https://")
                && Patterns.WEB_URL.matcher(this).matches()
    }
}
