package com.valsaro.visualvoicemail.utils

import com.valsaro.visualvoicemail.utils.Constants.DATETIME_PATTERN
import com.valsaro.visualvoicemail.utils.Constants.DATE_PATTERN
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats the date as a stored timestamp in DATETIME_PATTERN, the form getDateWithServerTimeStamp
 * reads back.
 */
fun getStringTimeStampWithDate(date: Date): String =
    SimpleDateFormat(DATETIME_PATTERN, Locale.US).format(date)

/**
 * Parses a timestamp stored by getStringTimeStampWithDate. Text that does not match throws
 * ParseException.
 */
fun getDateWithServerTimeStamp(timeStamp: String): Date? =
    SimpleDateFormat(DATETIME_PATTERN, Locale.US).parse(timeStamp)

/**
 * The day of the date in DATE_PATTERN, e.g. "05/03/2024".
 */
fun getStringDate(date: Date): String =
    SimpleDateFormat(DATE_PATTERN, Locale.US).format(date)
