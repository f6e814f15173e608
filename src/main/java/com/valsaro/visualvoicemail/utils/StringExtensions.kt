package com.valsaro.visualvoicemail.utils

import java.util.regex.Pattern

/**
 * Checks if it contains any digit.
 *
 * @return the boolean true if a digit is present, else false
 */

fun String.hasNumbers(): Boolean {
    return """\d""".toRegex().containsMatchIn(this)
}

/**
 * Checks if is alphanumeric.
 *
 * @return the boolean true if alphanumeric, else false
 */
fun String.isAlphaNumeric(): Boolean {
    // An empty string matches because of the star; spaces are allowed.
    return """^[a-zA-Z\d ]*$""".toRegex().matches(this)
}

/**
 * Checks if is base64 encoded.
 *
 * @return the boolean true if base64 encoded, else false
 */
fun String.isBase64(): Boolean {
    return try {
        if (this.isBlank()) {
            return false
        }
        // Blank input is rejected above because this pattern also matches an empty string; the
        // anchors make find cover the whole string.
        val pattern: Pattern = Pattern.compile("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)?$")
        pattern.matcher(this).find()
    } catch (e: Exception) {
        false
    }
}

/**
 * Creates a string with number readable format.
 *
 * @return the number readable
 */
fun String.readAsNumbers(): String {
    var readableString = this
    // Hyphens become spaces first, so "555-1234" passes the alphanumeric check and reads as "5 5 5
    // 1 2 3 4 ".
    if ("""-""".toRegex().containsMatchIn(readableString)) {
        readableString = readableString.replace("""-""".toRegex(), " ")
    }
    if (readableString.hasNumbers()) {
        return if (readableString.isAlphaNumeric()) {
            //String is alphanumeric. Read each digit separately
            readableString.replace("""\d""".toRegex(), "$0 ")
        } else {
            //String is not alphanumeric i.e, extra symbols are present along with numbers. Read each symbol separately.
            readableString.replace(".".toRegex(), "$0 ")
        }
    }
    return readableString
}

/**
 * Creates a string with number readable format for transcription string.
 *
 * @return the number readable for transcription string
 */
fun String.readTranscriptionNumbers(): String {
    return if (this.isBlank()) ""
    else "\\d".toRegex().replace(this, "$0 ")
}
