/*
 * Room database for the Kafka table of KafkaDbModel rows, reached through kafkaDao(). getInstance
 * builds it on the application context, so no shorter-lived context is kept, and the callback only
 * writes debug log lines when the database is created or opened.
 */
package com.valsaro.visualvoicemail.kafka.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.valsaro.visualvoicemail.kafka.dao.KafkaDAO
import com.valsaro.visualvoicemail.kafka.model.KafkaDbModel
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants.KAFKA_DB_VERSION

@Database(entities = [KafkaDbModel::class], version = KAFKA_DB_VERSION, exportSchema = false)
abstract class KafkaDatabase : RoomDatabase() {
    abstract fun kafkaDao(): KafkaDAO

    companion object {
        fun getInstance(context: Context): KafkaDatabase {
            // Each call builds a new instance. If the schema version changes with no migration,
            // the table is dropped and recreated, discarding stored rows, and TRUNCATE journaling
            // is used instead of write-ahead logging.
            return Room.databaseBuilder(
                context.applicationContext, KafkaDatabase::class.java, "vvm_kafka_db"
            ).addCallback(roomCallback).fallbackToDestructiveMigration().setJournalMode(JournalMode.TRUNCATE).build()
        }

        private val roomCallback: RoomDatabase.Callback = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                Timber.tag("KafkaDatabase").d("Creating database version 3")
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                Timber.tag("KafkaDatabase").d("Opening database version 3")
            }
        }
    }
}
