package com.valsaro.visualvoicemail.utils

import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import java.util.Base64

object ValidationUtil {
    fun isValidGreetingName(greetingName: String): Boolean {
        // Names that are empty or only whitespace are rejected.
        val length = greetingName.trim().length
        if (length == 0) {
            return false
        }

        // The greeting name is limited to 90 bytes.
        // Note that this is different from a character length.
        val greetingNameLength = greetingName.toByteArray().size
        // The byte count is the UTF-8 size, e.g. 30 three-byte characters are accepted (90 bytes)
        // but 31 are not.
        return if (greetingNameLength == 0 || greetingNameLength > 90) false else true
    }
    fun decodeGreetingName(name: String): String? {
        var value: String? = null

        // A Greeting name in the format below is encoded by base64.
        // It is represented by '=?UTF-8?B?{base64 encoded text}?='.
        // Here if the name is not encoded, it can reach here as it is.
        val regex = "=\\?([^?]+)\\?([^?]+)\\?([^?]*)\\?=".toRegex()
        // The whole name must match. The charset and encoding groups are not checked, and the text
        // group is always Base64-decoded as UTF-8, e.g. "=?UTF-8?B?SGk=?=" gives "Hi". Null is
        // returned when there is no match or the decode fails.
        val m = regex.matchEntire(name)
        if (m != null) {
            val encoded = m.groups[3]?.value
            if (encoded != null) {
                try {
                    val decoded = Base64.getDecoder().decode(encoded)
                    value = String(decoded)
                } catch (e: Exception) {
                    Timber.tag("ValidationUtil").d("Greeting name decode failed.", Jargs.string("name", name), Jargs.string("encoded", encoded))
                }
            }
        }
        return value
    }
}
