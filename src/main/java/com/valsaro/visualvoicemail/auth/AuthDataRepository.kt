package com.valsaro.visualvoicemail.auth

import android.content.Context
import com.valsaro.visualvoicemail.auth.database.AuthDatabase
import com.valsaro.visualvoicemail.data.database.entity.AuthData
import com.valsaro.visualvoicemail.utils.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for managing [AuthData] persistence and retrieval.
 * Provides access to authentication data for SIM/subscription IDs.
 */
class AuthDataRepository internal constructor(
    private val context: Context,
    private val authDatabase: AuthDatabase,
    val utility: Utility
) {
    /**
     * The DAO is fetched from the database on every call rather than held in a field.
     */
    private fun getAuthDao() = authDatabase.authDataDao()

    /** Returns [AuthData] for the currently active subscription, or null. */
    suspend fun getActiveAuthData(): AuthData? = withContext(Dispatchers.IO){
        // Looks up the row flagged active rather than the row for the current subscription ID.
        getAuthDao().getAuthDataByIsActive(true)
    }

    /** Returns [AuthData] for the current subscription ID, or null. */
    suspend fun getAuthData(): AuthData? = withContext(Dispatchers.IO){
        // With no current subscription ID, this returns null without querying the database.
        val id = utility.getSubscriptionId(context)?.toInt() ?: return@withContext null
            getAuthDao().getAuthDataBySubId(id)
    }

    /** Returns a Flow of [AuthData] for the current subscription. */
    fun getAuthDataFlow() = getAuthDao().getAuthDataBySubIdFlow(utility.getSubscriptionId(context)?.toInt() ?: -1)

    /** Inserts [AuthData] into the database. */
    suspend fun insertAuthData(authData: AuthData) {
        getAuthDao().insertAuthData(authData)
    }

    /** Sets the specified subscription as the active [AuthData]. */
    suspend fun setCurrentAuthDataActive(subId: Int) {
        // Takes a subscription ID, not an AuthData. The line active before (another SIM's) stops
        // being the active one.
        getAuthDao().getAuthDataByIsActive(true)?.takeIf { it.subId != subId }?.let { getAuthDao().update(it.copy(isActive = false)) }
        getAuthDao().setAuthDataActive(subId)
    }

    /** Updates existing [AuthData] in the database. */
    suspend fun updateAuthData(authData: AuthData) {
        getAuthDao().updateAuthData(authData)
    }

    /** Updates the subscription ID stored for [msisdn]. */
    suspend fun updateSubscriptionId(subId: Int, msisdn: String) {
        // The row is matched by msisdn, so the stored subscription ID can be changed for that
        // number.
        getAuthDao().updateSubId(subId, msisdn)
    }
}
