package com.valsaro.visualvoicemail.auth.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.valsaro.visualvoicemail.data.database.entity.AuthData
import kotlinx.coroutines.flow.Flow

@Dao
interface AuthDataDao {

    @Query("SELECT * FROM auth_data WHERE msisdn = :msisdn")
    suspend fun getAuthDataByMsisdn(msisdn: String): AuthData?

    @Query("SELECT * FROM auth_data WHERE sub_id = :subId")
    suspend fun getAuthDataBySubId(subId: Int): AuthData?

    @Query("SELECT * FROM auth_data WHERE is_active = :isActive")
    suspend fun getAuthDataByIsActive(isActive: Boolean): AuthData?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(authData: AuthData)

    @Update
    suspend fun update(authData: AuthData)

    @Query("UPDATE auth_data SET sub_id = :subId WHERE msisdn = :msisdn")
    suspend fun updateSubId(subId: Int, msisdn: String)

    /**
     * This sets is_active on every row with this sub_id. It clears is_active on all other rows.
     */
    @Query("Update auth_data SET is_active = CASE WHEN sub_id = :subId THEN 1 ELSE 0 END")
    suspend fun setAuthDataActive(subId: Int)

    /**
     * The insert and the activation run in one transaction. A row stored for the same subscription
     * (or number) is replaced.
     */
    @Transaction
    suspend fun insertAuthData(authData: AuthData) {
        insert(authData)
        if (authData.isActive) {
            setAuthDataActive(authData.subId)
        }
    }

    @Transaction
    suspend fun updateAuthData(authData: AuthData) {
        update(authData)
        if (authData.isActive) {
            setAuthDataActive(authData.subId)
        }
    }

    /**
     * The Flow re-emits whenever auth_data changes. LIMIT 1 keeps only the first row for this
     * sub_id.
     */
    @Query("SELECT * FROM auth_data WHERE sub_id = :subId LIMIT 1")
    fun getAuthDataBySubIdFlow(subId: Int): Flow<AuthData>
}
