/*
 * Plain Room access to the SyncInfo table: insert returns the new row id and throws on a key
 * conflict, id lookups return null when absent, and deletes remove one row or all.
 */
package com.valsaro.visualvoicemail.data.daos

import android.database.SQLException
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.valsaro.visualvoicemail.data.model.SyncInfo

@Dao
interface SyncInfoDao {

    @Insert
    @Throws(SQLException::class)
    suspend fun insert(syncInfo: SyncInfo): Long

    @Query("SELECT * FROM SyncInfo WHERE id = :id")
    suspend fun getById(id: Long): SyncInfo?

    @Query("SELECT * FROM SyncInfo")
    suspend fun getAll(): List<SyncInfo>

    @Update
    suspend fun update(syncInfo: SyncInfo)

    @Query("DELETE FROM SyncInfo WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM SyncInfo")
    suspend fun deleteAll()
}
