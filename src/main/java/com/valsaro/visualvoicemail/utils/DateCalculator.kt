/*
 * Provides date helpers built on SimpleDateFormat and Calendar: a whole-day difference between two
 * dd-MM-yyyy strings, a date moved by a number of days and cut to midnight, and today's date as
 * dd-MM-yyyy text. A new formatter is made on each call. Failures are logged and replaced with a
 * default, 0 days or the current instant, instead of being thrown.
 */
package com.valsaro.visualvoicemail.utils

import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants.DATE_PATTERN
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime

/**
 * Class which calculates number of day difference
 */
class DateCalculator {
    companion object {
        /**
         * Calculates the date difference of two dates in Days, Hours, Minutes etc
         *
         * @param oldDate date String value in dd-MM-yyyy format
         * @param newDate date String value in dd-MM-yyyy format
         * @return Date difference in days
         */
        @OptIn(ExperimentalTime::class)
        fun calculateDateDifference(oldDate: String?, newDate: String?): Long {
            var diffInDays: Long = 0
            // The formatter uses the device's default locale and time zone, so the times it parses
            // are local midnights.
            val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            try {
                // A null date counts as 0 ms, which is the 1970 epoch. A null oldDate therefore
                // gives the number of days since 1970 up to newDate.
                val newDateInMillis: Long = newDate?.let { sdf.parse(it) }?.time ?: 0
                val oldDateInMillis: Long = oldDate?.let { sdf.parse(it) }?.time ?: 0
                val diff: Double = (newDateInMillis - oldDateInMillis).toDouble()
                // The result is truncated toward zero by toLong. Two dates parsed 172800000 ms
                // apart give exactly 2, and a value of 1.96 days would give 1.
                diffInDays = Duration.convert(diff, DurationUnit.MILLISECONDS, DurationUnit.DAYS).toLong()

            } catch (e: Exception) {
               // Any parse failure leaves diffInDays at 0, which callers cannot tell apart from
               // two equal dates.
               Timber.tag("DateCalculator").i("Date difference calculation failure: " + e.printStackTrace())
            }
            return diffInDays
        }

        fun getAdvanceDate(currentDate: Date, days: Int): Date {
            try {
                val sdf = SimpleDateFormat(DATE_PATTERN, Locale.US)

                val calendar = Calendar.getInstance()
                calendar.time = currentDate
                calendar.add(Calendar.DATE, days)

                // Rebuilding the date as d/M/yyyy text drops the time of day, so parsing it gives
                // midnight. Calendar.MONTH counts from 0, hence the +1. For example, 15:30 on day
                // 5 of month 3, plus 2 days, becomes 7/3/year at 00:00.
                val targetDateString =
                    "${calendar.get(Calendar.DATE)}/${calendar.get(Calendar.MONTH) + 1}/${calendar.get(
                        Calendar.YEAR
                    )}"
                val targetDate = sdf.parse(targetDateString)
                if (targetDate != null) {
                    return targetDate
                } else {
                    Timber.tag("DateCalculator").d("Target date returned null",Jargs.string("targetDateString",targetDateString))
                }
            } catch (e: ParseException) {
                val tag = "DateCalculator"
                val formatArgs = arrayOf(
                    Jargs.exception("exception", e)
                )
                Timber.tag(tag).d("Error parsing of advance date time", *formatArgs)
            }
            // On failure this returns the current instant, neither shifted by days nor cut to
            // midnight.
            return Date()
        }

        fun getCurrentDate(): String {
            val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val currentDate: String = sdf.format(Date())
            return currentDate
        }
    }

}
