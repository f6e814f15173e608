/*
 * Converts OffsetDateTime values to and from text for Room, shifting every instant to UTC first; a
 * value that cannot be formatted or parsed is logged and becomes null instead of throwing.
 */
package com.valsaro.visualvoicemail.data.adapter

import androidx.room.TypeConverter
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import java.time.DateTimeException
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class OffsetDateTimeAdapter(
) {
    /**
     * The Z is literal text, correct only because values are shifted to UTC first;
     * 10:00:00.123456+02:00 is written as 08:00:00.123Z, losing digits past milliseconds.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    @TypeConverter
    fun fromOffsetDateTime(date: OffsetDateTime?): String? {
        return try {
            date?.withOffsetSameInstant(ZoneOffset.UTC)?.format(formatter)
        } catch (e: DateTimeException) {
            Timber.tag("OffsetDateTimeAdapter").e("Could not convert OffsetDateTime to String", Jargs.type("OffsetDateTime", date), Jargs.exception("e", e))
            null
        }
    }

    @TypeConverter
    fun toOffsetDateTime(value: String?): OffsetDateTime? {
        return try {
            value?.let { OffsetDateTime.parse(it) }
        } catch (e: DateTimeParseException) {
            Timber.tag("OffsetDateTimeAdapter").e("Could not parse String to OffsetDateTime", Jargs.string("dateValue", value), Jargs.exception("e", e))
            null
        }
    }
}
