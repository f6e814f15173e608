/*
 * Room access to the Operation table. A single insert uses the default abort strategy and throws
 * on a key conflict, while batchInsert replaces any row with the same key.
 */
package com.valsaro.visualvoicemail.data.daos

import android.database.SQLException
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valsaro.visualvoicemail.data.model.Operation

@Dao
interface OperationDao {

    @Insert
    @Throws(SQLException::class)
    suspend fun insert(operation: Operation): Long

    @Query("SELECT * FROM Operation WHERE id = :id")
    suspend fun getById(id: Long): Operation?

    @Query("SELECT * FROM Operation")
    suspend fun getAll(): List<Operation>

    @Update
    suspend fun update(operation: Operation)

    @Query("DELETE FROM Operation WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM Operation")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun batchInsert(operations: List<Operation>)

    /**
     * Removes only listed ids whose dataType and action both match; an empty ids list matches
     * nothing.
     */
    @Query("DELETE FROM Operation WHERE id IN (:ids) AND dataType = :dataType AND action = :action")
    suspend fun deleteOperationByDataTypeAndAction(
        ids: List<Long>,
        dataType: Int,
        action: Int,
    )
}
