/*
 * Room access to the metrics table. Inserts replace a row whose key already exists, reads return
 * rows in primary_id order capped at a batch size, and deletes work by row, by timestamp, by a
 * list of uuids or on the whole table.
 */
package com.valsaro.visualvoicemail.metric.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valsaro.visualvoicemail.metric.model.MetricModel
import java.time.OffsetDateTime

@Dao
interface MetricDAO {
    @Query("SELECT * FROM metrics WHERE primary_id = :id")
    suspend fun findById(id: Int): MetricModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveMetric(metric: MetricModel)

    @Update
    suspend fun updateMetric(metric: MetricModel)

    @Delete
    suspend fun deleteMetric(metric: MetricModel)

    /**
     * Matches the UTC millisecond text that the db-package converter stores, so every row with
     * that exact instant is removed, which may be more than one.
     */
    @Query("DELETE FROM metrics WHERE DateTime = :time")
    suspend fun deleteOne(time: OffsetDateTime)

    @Query("DELETE FROM metrics where 1")
    suspend fun deleteAll()

    @Query("SELECT * from metrics ORDER BY primary_id LIMIT :batchSize")
    suspend fun getMetricsBatch(batchSize: Int): MutableList<MetricModel>

    /**
     * Runs the same query as getMetricsBatch: both return the oldest batchSize rows.
     */
    @Query("SELECT * from metrics ORDER BY primary_id LIMIT :batchSize")
    suspend fun getAllMetrics(batchSize: Int): MutableList<MetricModel>

    /**
     * The offset equals the limit, so this returns the next page; with batchSize 50 it returns
     * rows 51 to 100 in primary_id order.
     */
    @Query("SELECT * from metrics ORDER BY primary_id LIMIT :batchSize OFFSET :batchSize")
    suspend fun getSecondBatch(batchSize: Int): MutableList<MetricModel>

    @Query("SELECT COUNT(*) FROM metrics")
    suspend fun getMetricsCount(): Int

    /**
     * Deletes by uuid rather than primary_id; an empty list deletes nothing.
     */
    @Query("DELETE FROM metrics WHERE uuid IN (:metricIds)")
    suspend fun deleteMetrics(metricIds: List<String>)
}
