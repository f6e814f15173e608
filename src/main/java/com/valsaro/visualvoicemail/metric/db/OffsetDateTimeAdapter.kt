/*
 * Room converter that stores timestamps as UTC text with milliseconds and a literal Z. For
 * example, 14:30 at +02:00 is stored as 12:30:00.000Z. Parsing reads the Z back as offset zero.
 */
package com.valsaro.visualvoicemail.metric.db

import androidx.room.TypeConverter
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class OffsetDateTimeAdapter {
    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    @TypeConverter
    fun fromOffsetDateTime(date: OffsetDateTime): String {
        return date.withOffsetSameInstant(ZoneOffset.UTC).format(formatter)
    }

    @TypeConverter
    fun toOffsetDateTime(value: String): OffsetDateTime {
        return OffsetDateTime.parse(value)
    }
}
