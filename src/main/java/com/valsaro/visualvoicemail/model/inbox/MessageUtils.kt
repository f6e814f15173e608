/*
 * Turns voicemail durations and UTC timestamps into display and accessibility strings, builds
 * contact intents, and estimates whether text runs past three lines. The three timestamp
 * formatters share one path: convertUTCtoLocalTime moves the instant to the system zone's offset,
 * getDaysDifference counts calendar days up to now, and a when picks a clock time, "yesterday", a
 * weekday name or a date. The two content-description builders join pluralized minute and second
 * phrases with that accessibility timestamp. The object keeps no mutable state, and each function
 * that takes a Context reads its resources from the caller's context.
 */
package com.valsaro.visualvoicemail.model.inbox

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.provider.ContactsContract
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.utils.Constants.SECONDS_PER_MINUTE
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

object MessageUtils {
    private const val MAX_ELLIPSES_LINE_SIZE = 3
    private const val DAYS_IN_WEEK = 7
    private const val WIDTH_IN_PIXELS = 32f

    /** 13:32 */
    fun convertDurationInSecondsToString(durationInSec: Int?): String =
        // if durationInSec is null, set it to 0
        with(durationInSec?.seconds ?: 0.seconds) {
            // The minutes are not capped at an hour: with a SECONDS_PER_MINUTE of 60, 812 s gives
            // "13:32" and 3700 s gives "61:40".
            String.format("%d:%02d", inWholeMinutes, inWholeSeconds % SECONDS_PER_MINUTE)
        }

    fun convertTimestamp(context: Context, receivedUtcTimestamp: OffsetDateTime?): String {
        var timestampString = context.getString(R.string.unknown)
        receivedUtcTimestamp?.run {
            val receivedLocalTime = convertUTCtoLocalTime(this)
            val daysDifference = getDaysDifference(receivedLocalTime)
            // The branch order matters: 0 and 1 are matched first, so the range only catches 2 to
            // 6. A future timestamp (-1) and anything 7 or more days old fall to the date branch,
            // where year % 100 drops padding, so 2005 prints as "5".
            timestampString = when (daysDifference) {
                // Here the locale is fixed to US, while the other two formatters use the default
                // locale.
                0 -> receivedLocalTime.format(
                    DateTimeFormatter.ofPattern(
                        "h:mm a",
                        Locale.US
                    )
                )
                1 -> context.getString(R.string.timestampYesterday)
                in 0 until DAYS_IN_WEEK -> getDayOfWeek(context, receivedLocalTime.dayOfWeek)
                else -> receivedLocalTime.run { "$monthValue/$dayOfMonth/${year % 100}" }
            }
        }
        return timestampString
    }

    /** 1:32 PM, 1/28/22 */
    fun convertFullTimestamp(context: Context, receivedUtcTimestamp: OffsetDateTime?): String {
        // unknown if receivedUtcTimestamp is null
        var fullTimestampString = context.getString(R.string.unknown)
        receivedUtcTimestamp?.run {
            val utcTimestamp = convertUTCtoLocalTime(this)
            val daysDifference = getDaysDifference(utcTimestamp)
            // The clock time is always included, so the date part only adds the day context.
            val time = utcTimestamp.format(DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault()))
            val date =
                when (daysDifference) {
                    0 -> context.getString(R.string.timestampToday)
                    1 -> context.getString(R.string.timestampYesterday)
                    in 0 until DAYS_IN_WEEK -> getDayOfWeek(context, utcTimestamp.dayOfWeek)
                    else -> utcTimestamp.run {
                        // Message view is  MM/dd/yy
                        "$monthValue/$dayOfMonth/${year % 100}"
                    }
                }
            // This gives, for example, "1:32 PM, Yesterday". A null input keeps the unknown
            // string.
            fullTimestampString = "$time, $date"
        }
        return fullTimestampString
    }

    /**
     * A known contact id opens that contact. Otherwise an insert screen opens, with the number
     * prefilled as the main phone.
     */
    fun getContactsIntent(contactId: String?, phoneNumber: String): Intent =
        if (contactId != null) {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId)
            }
        } else {
            Intent(Intent.ACTION_INSERT).apply {
                type = ContactsContract.RawContacts.CONTENT_TYPE
                putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber)
                putExtra(
                    ContactsContract.Intents.Insert.PHONE_TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MAIN
                )
            }
        }

    /**
     * The when covers every DayOfWeek, so it always yields a resource id, which getString then
     * resolves.
     */
    fun getDayOfWeek(context: Context, dayOfWeek: DayOfWeek): String =
        when (dayOfWeek) {
            DayOfWeek.MONDAY -> R.string.monday
            DayOfWeek.TUESDAY -> R.string.tuesday
            DayOfWeek.WEDNESDAY -> R.string.wednesday
            DayOfWeek.THURSDAY -> R.string.thursday
            DayOfWeek.FRIDAY -> R.string.friday
            DayOfWeek.SATURDAY -> R.string.saturday
            DayOfWeek.SUNDAY -> R.string.sunday
        }.run(context::getString)

    /**
     * Future timestamps return -1, which sends callers to their date branch. Otherwise the count
     * is taken between the two local midnights, so 23:59 yesterday against 00:01 today gives 1 and
     * not 0.
     */
    fun getDaysDifference(
        receivedLocalTimestamp: ZonedDateTime,
        currentTimestamp: ZonedDateTime = ZonedDateTime.now()
    ) =
        if (receivedLocalTimestamp > currentTimestamp)
            -1
        else
            receivedLocalTimestamp.toLocalDate().atStartOfDay()
                .until(currentTimestamp.toLocalDate().atStartOfDay(), ChronoUnit.DAYS)
                .toInt()

    /**
     * Applies the system zone's offset in effect at the message's own instant to each timestamp.
     */
    private fun convertUTCtoLocalTime(utcTimestamp: OffsetDateTime): ZonedDateTime =
        ZoneId.systemDefault().rules.getOffset(utcTimestamp.toInstant()).let {
            // The result carries a fixed ZoneOffset, not a region zone, so it reflects the offset
            // in force at that instant, for example summer time.
            utcTimestamp.atZoneSameInstant(it)
        }

    fun convertDpToPx(context: Context, dp: Float): Float {
        // For example, 32 dp at a density of 2.0 gives 64 px.
        return dp * context.resources.displayMetrics.density
    }

    /**
     * Null or empty text is never ellipsized. Otherwise the one-line width of the text, measured
     * at 13 sp, is compared with three times the usable screen width.
     */
    fun isEllipsized(context: Context, text: String?): Boolean {
        text ?: return false
        if(text.isEmpty()) return false
        val boundsRect = Rect()

        // This converts 13 sp to pixels, so the measured width follows the user's font scale.
        val textSizePTS = 13f * context.resources.displayMetrics.scaledDensity

        val mPaint: Paint? = Paint().apply {
            textSize = textSizePTS
        }
        mPaint?.getTextBounds(text, 0, text.length, boundsRect)
        // This is the usable line width: the screen width minus a 32 dp margin.
        val deviceWidthPTS = context.resources.displayMetrics.widthPixels - convertDpToPx(context, WIDTH_IN_PIXELS)

        // For example, 2500 px of text over 1016 px of usable width gives 2.46, which rounds up to
        // 3 lines and returns false, while 3100 px gives 3.05, which rounds up to 4 and returns
        // true.
        val stringWeightRatio = (boundsRect.width() / deviceWidthPTS).toDouble()

        return ceil(stringWeightRatio).toInt() > MAX_ELLIPSES_LINE_SIZE
    }

    /**
     * Converts an entered given time "MM:SS" to a Duration object.
     */
    // Expect string needs to be exact pattern
    fun convertTimeInStringToDuration(audioTimestamp: String): Duration =
        audioTimestamp.substringBefore(':').toInt().minutes +
            audioTimestamp.substringAfter(':').toInt().seconds

    /**
     * Converts an entered given time "MM:SS" to a Int object.
     */
    fun convertTimeInStringToInt(audioTimestamp: String): Int {
        // With a SECONDS_PER_MINUTE of 60, "1:32" gives 92. A part that is not numeric makes toInt
        // throw NumberFormatException.
        return audioTimestamp.substringBefore(':').toInt() * SECONDS_PER_MINUTE +
            audioTimestamp.substringAfter(':').toInt()
    }

    fun getMessageSelectRadioButtonContentDescription(
        context: Context,
        duration: Duration?,
        messageRead: Boolean,
        contactName: String,
        utcTimestamp: OffsetDateTime?,
    ): CharSequence {
        // A null duration counts as zero, so the description reads 0 minutes and 0 seconds.
        return with(duration ?: 0.seconds) {
            // The Int count picks the plural form, and the Long value fills the format
            // placeholder.
            val minutesStr = context.resources.getQuantityString(
                R.plurals.messageDurationMinutes,
                inWholeMinutes.toInt(),
                inWholeMinutes
            )
            val secondsStr = context.resources.getQuantityString(
                R.plurals.messageDurationSeconds,
                (inWholeSeconds % SECONDS_PER_MINUTE).toInt(),
                (inWholeSeconds % SECONDS_PER_MINUTE).toInt()
            )
            // This uses the long-date accessibility format, not the short display format.
            val timeStr = convertAccessibilityTimestamp(context, utcTimestamp)
            StringBuilder().run {
                append(
                    context.getString(
                        R.string.messageRadioButtonCD,
                        contactName,
                        timeStr,
                        minutesStr,
                        secondsStr
                    )
                )
                // The read or unread phrase goes straight after the summary, and no separator is
                // added here.
                append(
                    context.getString(
                        if (messageRead) R.string.messageReadCD else R.string.messageUnReadCD
                    )
                )
            }.toString()
        }
    }

    fun getMessageContentDescription(
        context: Context,
        currentPosition: Int,
        messageListSize: Int,
        duration: Duration?,
        messageSeen: Boolean,
        contactName: String?,
        utcTimestamp: OffsetDateTime?,
        isMessageChecked: Boolean? = null,
    ): String {
        // A null duration is treated as zero, as in the radio-button description.
        return with(duration ?: 0.seconds) {
            val minuteQuantityArgs = arrayOfNulls<Any>(1)
            minuteQuantityArgs[0] = inWholeMinutes
            val minutesStr = context.resources.getQuantityString(
                R.plurals.messageDurationMinutes,
                inWholeMinutes.toInt(),
                *minuteQuantityArgs
            )
            val secondQuantityArgs = arrayOfNulls<Any>(1)
            secondQuantityArgs[0] = (inWholeSeconds % SECONDS_PER_MINUTE).toInt()
            val secondsStr = context.resources.getQuantityString(
                R.plurals.messageDurationSeconds,
                (inWholeSeconds % SECONDS_PER_MINUTE).toInt(),
                *secondQuantityArgs
            )
            val timeStr = convertAccessibilityTimestamp(context, utcTimestamp)
            StringBuilder().run {
                // The checked phrase is added only when isMessageChecked is non-null, and it comes
                // first.
                isMessageChecked?.let {
                    append(
                        context.getString(
                            if (it) R.string.messageChecked else R.string.messageNotChecked
                        )
                    )
                }
                // The spoken order is: checked state, "new" for unseen messages, list position,
                // then the summary.
                if (!messageSeen) {
                    append(context.getString(R.string.messageNewSummaryCD))
                }
                append(context.getString(R.string.message_position_on_list, currentPosition, messageListSize))
                append(
                    context.getString(
                        R.string.messageReadSummaryCD,
                        contactName,
                        timeStr,
                        minutesStr,
                        secondsStr
                    )
                )
            }.toString()
        }
    }

    /**
     * This takes the same branches as convertTimestamp, but it ends with a long date, and month is
     * the Month enum. An old message therefore reads like "JANUARY 28, 2022".
     */
    private fun convertAccessibilityTimestamp(
        context: Context,
        receivedUtcTimestamp: OffsetDateTime?
    ): String {
        var timestampString = context.getString(R.string.unknown)
        receivedUtcTimestamp?.run {
            val receivedLocalTime = convertUTCtoLocalTime(this)
            val daysDifference = getDaysDifference(receivedLocalTime)
            timestampString = when (daysDifference) {
                // The clock time uses the default locale, so screen readers get locale-appropriate
                // AM/PM text.
                0 -> receivedLocalTime.format(DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault()))
                1 -> context.getString(R.string.timestampYesterday)
                in 0 until DAYS_IN_WEEK -> getDayOfWeek(context, receivedLocalTime.dayOfWeek)
                else -> receivedLocalTime.run { "$month $dayOfMonth, $year" }
            }
        }
        return timestampString
    }
}
