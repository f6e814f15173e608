/*
 * Room access layer for the kafka_logs table: rows are inserted, counted, read back in limited
 * batches and deleted by id, by id list or all at once. saveLog wraps the raw insert so a failure
 * is logged and reported instead of reaching the caller.
 */
package com.valsaro.visualvoicemail.kafka.dao

import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsaro.visualvoicemail.kafka.model.KafkaDbModel
import com.valsaro.visualvoicemail.utils.FirebaseAnalyticsHelper

@Dao
interface KafkaDAO {

    /**
     * REPLACE overwrites a row whose id already exists instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLog(metric: KafkaDbModel)


    @Query("SELECT COUNT(*) FROM kafka_logs")
    suspend fun getLogsCount(): Int


    /**
     * Without ORDER BY the batch's rows are not fixed by SQL; batchSize 0 returns none.
     */
    @Query("SELECT * FROM kafka_logs LIMIT :batchSize")
    suspend fun getAllLogs(batchSize: Int): List<KafkaDbModel>


    @Query("DELETE FROM kafka_logs WHERE id = :id")
    suspend fun deleteLog(id: Int)


    @Query("SELECT * FROM kafka_logs WHERE id = :id")
    suspend fun findById(id: Int): KafkaDbModel


    @Query("DELETE FROM kafka_logs")
    suspend fun deleteAllLogs()

    @Query("DELETE FROM kafka_logs WHERE id IN (:ids)")
    suspend fun deleteLogs(ids: List<Int>)

    /**
     * Catches SQLiteException first, then any other exception; either way the row is dropped and
     * the call returns normally.
     */
    suspend fun saveLog(metric: KafkaDbModel) {
        try {
            insertLog(metric)
        } catch (e: SQLiteException) {
            Log.e("KafkaDAO", "SQLiteException. Failed to insert logs on Kafka database ${e.message}")
            FirebaseAnalyticsHelper.recordException(e)
        } catch (e: Exception) {
            Log.e("KafkaDAO", "Exception. Failed to insert logs on Kafka database ${e.message}")
            FirebaseAnalyticsHelper.recordException(e)
        }
    }

}
