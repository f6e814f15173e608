/*
 * Room entity for the Kafka table; a null id lets SQLite assign the key on insert.
 */
package com.valsaro.visualvoicemail.kafka.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Kafka")
class KafkaDbModel(@PrimaryKey(autoGenerate = true) var id: Int? = null,

    var eventType: String,


    var msisdn: String,


    var logMeta: String,


    var ban: String,

    )
