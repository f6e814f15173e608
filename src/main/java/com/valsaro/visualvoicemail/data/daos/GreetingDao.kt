/*
 * Room access to the Greetings table, where most queries skip rows marked is_deleted; the id
 * lookups and the two deletes act on every row, and deletion removes rows outright. Flow queries
 * re-emit whenever the table changes, while suspend ones read once. insertOrUpdateGreeting pairs
 * getGreetingByRemoteId with update or insert, so a greeting fetched remotely keeps its local row.
 */
package com.valsaro.visualvoicemail.data.daos

import android.database.SQLException
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.data.model.Greetings
import kotlinx.coroutines.flow.Flow

@Dao
interface GreetingDao {

    @Suppress("unused")
    @Query("SELECT COUNT(id) FROM Greetings WHERE is_deleted = 0")
    fun getGreetingsCount(): Int

    @Query("SELECT * FROM Greetings WHERE is_deleted = 0")
    fun getAllGreetingsFlow(): Flow<List<Greetings>>

    @Query("SELECT * FROM Greetings WHERE is_deleted = 0")
    suspend fun getAllGreetings(): List<Greetings>

    /**
     * instr makes this a substring test, so any flag containing flagValue matches; when several
     * rows match, LIMIT 1 returns one with no ORDER BY fixing which.
     */
    @Query("SELECT * FROM Greetings WHERE instr(flag, :flagValue) > 0 AND is_deleted = 0 LIMIT 1")
    suspend fun getSelectedGreeting(flagValue: String): Greetings?

    @Insert
    @Throws(SQLException::class)
    suspend fun insert(greetings: Greetings): Long

    @Update
    suspend fun update(greeting: Greetings): Int

    @Query("SELECT * FROM Greetings WHERE id = :id")
    suspend fun getGreetingById(id: Long): Greetings?
    @Query("SELECT * FROM Greetings WHERE id = :id")
    fun getGreetingByIdFlow(id: Long): Flow<Greetings?>

    /**
     * Returns how many rows were removed, 0 when the id is absent.
     */
    @Query("DELETE FROM Greetings WHERE id = :id")
    suspend fun deleteGreetingById(id: Long): Int

    /**
     * A null greetingId compares as NULL in SQL and matches no row, so the result is null.
     */
    @Query("SELECT * FROM Greetings WHERE greetingId = :greetingId AND is_deleted = 0")
    suspend fun getGreetingByRemoteId(greetingId: String?): Greetings?

    @Query(
        "SELECT local_default_file FROM Greetings WHERE " +
            "greetingId = :greetingId AND is_deleted = 0",
    )
    suspend fun getGreetingAudioLocalFile(greetingId: String): String?

    @Query("DELETE FROM Greetings")
    suspend fun deleteAllGreetings(): Int

    @Query("SELECT * FROM Greetings WHERE greetingId IN (:greetingIds) AND is_deleted = 0")
    suspend fun getGreetingsByRemoteIds(greetingIds: List<String>): List<Greetings>

    suspend fun insertOrUpdateGreeting(isoGreeting: Greetings) {
        val existingIsoGreeting = getGreetingByRemoteId(isoGreeting.greetingId)
        if (existingIsoGreeting != null) {
            // Keeps the existing local primary key and localDefault, so a remote refresh replaces
            // the other fields but not these.
            update(isoGreeting.copy(
                id = existingIsoGreeting.id, localDefault = existingIsoGreeting.localDefault,
            ))
        } else {
            insert(isoGreeting)
        }
    }

    @Query("SELECT * FROM Greetings WHERE local_default_file IS NOT NULL AND local_default_file <> '' AND remote_audio_url IS NULL AND is_deleted = 0")
    suspend fun getGreetingsWithPendingAudio(): List<Greetings>

    /**
     * Defaults to the Personal type value; passing another type string returns rows of that type
     * instead.
     */
    @Query("SELECT * FROM Greetings WHERE type = :type AND is_deleted = 0")
    fun getAllPersonalGreetingsFlow(type: String = GreetingType.Personal.value): Flow<List<Greetings>>

    @Query("SELECT COUNT(id) FROM Greetings WHERE type = :type  AND is_deleted = 0")
    fun getPersonalGreetingsCount(type: String = GreetingType.Personal.value): Int

    /**
     * Uses the fixed type 'LOCAL_DEFAULT' rather than a parameter.
     */
    @Query("SELECT * FROM Greetings WHERE type = 'LOCAL_DEFAULT' AND is_deleted = 0 LIMIT 1")
    suspend fun getLocalPersonalGreeting(): Greetings?

    @Query("SELECT type FROM Greetings WHERE greetingId = :greetingId AND is_deleted = 0 LIMIT 1")
    suspend fun getGreetingTypeByRemoteId(greetingId: String): String?
}
