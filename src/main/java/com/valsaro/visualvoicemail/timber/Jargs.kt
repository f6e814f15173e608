/*
 * Wraps a log key and a typed value for Timber calls, with factory functions that fix or convert
 * the value type. The private constructor means values arrive only through the companion
 * functions. The numeric ones widen to Number?, exception URL-encodes the exception text, and
 * hashString replaces a string with its SHA-1 hex digest.
 */
package com.valsaro.visualvoicemail.timber

import java.net.URLEncoder
import java.security.MessageDigest
import java.time.OffsetDateTime
import java.util.Base64
import kotlin.time.Duration

/**
 * Key + value argument container, passed to Timber.d() and Timber.i()
 */
class Jargs<T : Any?> private constructor(
    val key: String,
    val value: T

) {
    companion object {

        fun <T> type(key: String, value: T): Jargs<T> = Jargs(key, value)

        fun string(key: String, value: String?): Jargs<String?> = Jargs(key, value)

        /**
         * URL-encoding escapes separators so the text stays one token, e.g. "java.io.IOException:
         * x" becomes "java.io.IOException%3A+x".
         */
        fun exception(key: String, e: Exception): Jargs<String> =
            Jargs(key, URLEncoder.encode(e.toString(), "utf-8"))

        fun dateTime(key: String, value: OffsetDateTime?): Jargs<OffsetDateTime?> = Jargs(key, value)

        fun duration(key: String, value: Duration?): Jargs<Duration?> = Jargs(key, value)

        fun long(key: String, value: Long?): Jargs<Number?> = Jargs(key, value)

        fun int(key: String, value: Int?): Jargs<Number?> = Jargs(key, value)

        fun double(key: String, value: Double?): Jargs<Number?> = Jargs(key, value)

        fun bool(key: String, value: Boolean?): Jargs<Boolean?> = Jargs(key, value)

        fun float(key: String, value: Float?): Jargs<Number?> = Jargs(key, value)

        /**
         * With isBase64 set, the value is decoded from Base64 and read as UTF-8 first, so the hash
         * covers the decoded text; malformed Base64 makes decode throw IllegalArgumentException.
         */
        fun hashString(key: String, value: String?, isBase64: Boolean = false): Jargs<String> {
            var mValue = value
            if (isBase64) {
                mValue =
                    value?.let { Base64.getDecoder().decode(value).toString(Charsets.UTF_8) }
            }
            return Jargs(
                key,
                "hashed-" + (mValue?.run {
                    MessageDigest.getInstance("SHA-1").digest(toByteArray())
                        .fold("") { str, it -> str + "%02x".format(it) }
                } ?: "")
            )
        }
    }
}
