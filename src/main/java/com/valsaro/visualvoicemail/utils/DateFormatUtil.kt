/*
 * Converts dates for the app: today's date cut to midnight, an ISO-8601 instant string turned into
 * epoch milliseconds with a fallback of roughly one month ahead, and the whole-minute difference
 * between two DATETIME_PATTERN strings. Each formatter is built per call. Only
 * getEpochFromTimestamp catches its parse failure.
 */
package com.valsaro.visualvoicemail.utils

import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants.DATETIME_PATTERN
import com.valsaro.visualvoicemail.utils.Constants.DATE_PATTERN
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale

object DateFormatUtil {

  fun getCurrentDate(): Date? {
    val sdf = SimpleDateFormat(DATE_PATTERN, Locale.US)
    // Formatting with dd/MM/yyyy and parsing the result back drops the time of day, which leaves
    // local midnight of today.
    val dateString: String = sdf.format(Date())
    return sdf.parse(dateString)
  }

  fun getEpochFromTimestamp(timestamp: String): Long {
    return try {
      // Instant.parse expects the ISO_INSTANT form, ending in Z or an offset. Any other text falls
      // into the catch below.
      val instant: Instant = Instant.parse(timestamp)
      instant.toEpochMilli()
    } catch (e: DateTimeParseException) {
      val tag = "DateFormatUtil"
      val formatArgs = arrayOf(Jargs.string("timestamp", timestamp),Jargs.exception("exception", e))
      Timber.tag(tag).d("Error parsing of timestamp exception", *formatArgs)
      Timber.Forest.tag("DateFormatUtil").d("Could not parse timestamp. Returning epoch one month from now.")
      // The fallback is the current time plus ONE_MONTH_EPOCH, so an unparseable timestamp becomes
      // a moment about 30.44 days ahead.
      Date().time + Constants.ONE_MONTH_EPOCH

    }
  }

  fun getLegacyDateDifference(fromDate: String, toDate: String): Long {
    val df: DateFormat = SimpleDateFormat( DATETIME_PATTERN, Locale.US)
    // A ParseException from either parse is not caught here and reaches the caller.
    val bgn: Date? = df.parse(fromDate)

    val end: Date? = df.parse(toDate)

    // Difference in minutes
    val diff = ((end?.time ?: 0) - (bgn?.time ?: 0)) / 60000

    if(end!=null && bgn!=null) {
      Timber.Forest.tag("DateFormatUtil").d("getLegacyDateDifference=$diff", Jargs.string("end",end.time.toString())
          ,Jargs.string("bgn",bgn.time.toString()))
    }
    return diff
  }
}
