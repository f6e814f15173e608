/*
 * Room access to SyncState rows looked up by their syncType string, read once or observed as a
 * flow, plus a flow of every row in a given status.
 */
package com.valsaro.visualvoicemail.data.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.valsaro.visualvoicemail.data.model.SyncState
import kotlinx.coroutines.flow.Flow

@Dao
interface SyncStateDao {

    @Query("SELECT * FROM SyncState WHERE syncType = :syncType")
    suspend fun getSyncStateByType(syncType: String): SyncState?

    @Query("SELECT * FROM SyncState WHERE syncType = :syncType")
    fun getSyncStateByTypeFlow(syncType: String): Flow<SyncState?>

    /**
     * Defaults to the Pending status value; other status strings can be passed.
     */
    @Query("SELECT * FROM SyncState WHERE syncState = :status")
    fun getAllPendingSyncStateFlow(status: String = SyncState.Status.Pending.value): Flow<List<SyncState>>

    @Insert
    suspend fun insert(syncState: SyncState): Long

    @Update
    suspend fun update(syncState: SyncState): Int
}
