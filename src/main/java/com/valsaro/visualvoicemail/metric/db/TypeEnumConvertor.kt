/*
 * Room converter that stores MetricModel.Type as lowercase text. Reading lowercases the string
 * first, so "Timer" still maps to Timer. Any string other than timer or gauge, including counter
 * and unknown values, loads as Counter.
 */
package com.valsaro.visualvoicemail.metric.db

import androidx.room.TypeConverter
import com.valsaro.visualvoicemail.metric.model.MetricModel
import java.util.Locale

class TypeEnumConvertor {
    @TypeConverter
    fun fromEnum(type: MetricModel.Type): String {
        return when (type) {
            MetricModel.Type.Timer -> TIMER
            MetricModel.Type.Counter -> COUNTER
            MetricModel.Type.Gauge -> GAUGE
        }
    }

    @TypeConverter
    fun toEnum(type: String): MetricModel.Type {
        return when (type.lowercase(Locale.ROOT)) {
            TIMER -> MetricModel.Type.Timer
            GAUGE -> MetricModel.Type.Gauge
            else -> MetricModel.Type.Counter
        }
    }

    companion object {
        private const val TIMER = "timer"
        private const val COUNTER = "counter"
        private const val GAUGE = "gauge"
    }
}
