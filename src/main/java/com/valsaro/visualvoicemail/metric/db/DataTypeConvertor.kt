/*
 * Room converter that stores DataType as its Int value. Reading maps any integer other than the
 * Message, Greetings or Sync values to null instead of throwing.
 */
package com.valsaro.visualvoicemail.metric.db

import androidx.room.TypeConverter
import com.valsaro.visualvoicemail.data.DataType

class DataTypeConvertor {
    @TypeConverter
    fun fromEnum(type: DataType): Int {
        return when (type) {
            DataType.Message -> DataType.Message.value
            DataType.Greetings -> DataType.Greetings.value
            DataType.Sync -> DataType.Sync.value
        }
    }

    @TypeConverter
    fun toEnum(type: Int): DataType? {
        return when (type) {
            DataType.Message.value -> DataType.Message
            DataType.Greetings.value -> DataType.Greetings
            DataType.Sync.value -> DataType.Sync
            else -> null
        }
    }
}
