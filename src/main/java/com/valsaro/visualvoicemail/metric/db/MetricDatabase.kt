/*
 * Room database holding only the metrics table, with the db-package converters for timestamps,
 * DataType and metric Type. getInstance builds a new database object on every call, so callers
 * should keep and reuse one instance. An upgrade from version 1 to 2 runs MIGRATION_1_2, which
 * empties the table; any other version gap without a migration drops and recreates the tables.
 */
package com.valsaro.visualvoicemail.metric.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.valsaro.visualvoicemail.metric.dao.MetricDAO
import com.valsaro.visualvoicemail.metric.model.MetricModel
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants.METRICS_DB_VERSION

@Database(entities = [MetricModel::class], version = METRICS_DB_VERSION)
@TypeConverters(OffsetDateTimeAdapter::class, DataTypeConvertor::class, TypeEnumConvertor::class)
abstract class MetricDatabase : RoomDatabase() {

    companion object {

        fun getInstance(context: Context): MetricDatabase {
            val builder: RoomDatabase.Builder<MetricDatabase> = Room
                .databaseBuilder(context.applicationContext, MetricDatabase::class.java, "vvm_metrics_db")
                .addCallback(roomCallback)
                .fallbackToDestructiveMigration()
                .addMigrations(MIGRATION_1_2)
            return builder.build()
        }

        /**
         * Keeps the table and deletes every row, so all metrics queued before the upgrade are
         * discarded rather than converted.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Timber.tag("MetricDatabase").d("METRICS_MIGRATION_1_2")
                database.execSQL("DELETE FROM metrics where 1")
                Timber.tag("MetricDatabase").d("The metrics database has been cleared.")
            }
        }

        /**
         * Only logs; the "version 2" text is fixed and is not read from METRICS_DB_VERSION.
         */
        private val roomCallback = object : RoomDatabase.Callback() {
            override fun onOpen(db: SupportSQLiteDatabase) {
                Timber.tag("MetricDatabase").d("Opening database version 2")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                Timber.tag("MetricDatabase").d("Creating database version 2")
            }
        }
    }

    abstract fun metricsDao(): MetricDAO
}
