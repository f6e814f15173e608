/*
 * Serializes OffsetDateTime for outgoing metric JSON in ISO_ZONED_DATE_TIME form, which keeps the
 * value's own offset instead of converting to UTC; it implements only JsonSerializer, so Gson
 * cannot read these values back through it.
 */
package com.valsaro.visualvoicemail.metric.api

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class OffsetDateTimeAdapter : JsonSerializer<OffsetDateTime> {
    override fun serialize(src: OffsetDateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.format(DateTimeFormatter.ISO_ZONED_DATE_TIME))
    }
}
