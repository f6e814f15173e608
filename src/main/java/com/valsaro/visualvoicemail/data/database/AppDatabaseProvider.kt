/*
 * Keeps one AppDatabase open for the stored MSISDN and reopens it when the device subscription id
 * changes. getDatabase serves the cached instance or opens a new one, and each instance that it or
 * loadDatabaseForChangedMsisdn creates is pushed into a state flow that databaseFlow exposes
 * without nulls.
 */
package com.valsaro.visualvoicemail.data.database

import android.content.Context
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.api.model.MSISDN
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Utility
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transform

/**
 * Centralized database manager that handles database instance retrieval based on MSISDN changes.
 */
@OpenForTesting
class AppDatabaseProvider(
    val context: Context,
    val utility: Utility,
    private val authDataRepository: AuthDataRepository,
) {

    private var appDatabase: AppDatabase? = null
    private val appDatabaseFlow = MutableStateFlow<AppDatabase?>(null)

    private var subId: Int? = null
    suspend fun getDatabase(): AppDatabase? {
        val newSubId = utility.getSubscriptionId(context)
        // Before the first successful open subId is null, so any subscription id counts as a
        // change; a database cached for subId 2 is reopened when the id becomes 3.
        val subIdChanged = subId != newSubId

        if (appDatabase != null && subIdChanged.not()) {
            return appDatabase
        }

        val authData = authDataRepository.getAuthData()
        val msisdn = authData?.MSISDN

        try {
            // With no stored auth data or MSISDN, !! throws; the catch logs it, and appDatabase
            // and subId stay as they were, so the next call tries again.
            appDatabase = AppDatabase.getInstance(context, msisdn!!)
            appDatabaseFlow.value = appDatabase
            subId = newSubId
            Timber.tag("AppDatabaseProvider").d("Database name", Jargs.string("database", appDatabase?.openHelper?.databaseName), Jargs.string("msisdn", msisdn.withoutPrefix()))
        } catch (e: Exception) {
            Timber.tag("AppDatabaseProvider").e(e, "AppDatabase not initialised, or MSISDN not available. MSISDN: ${msisdn?.withoutPrefix()}")
        }
        return appDatabase
    }

    /**
     * Null values are dropped, so collectors wait until a database has been opened.
     */
    val databaseFlow: Flow<AppDatabase>
        get() = appDatabaseFlow.transform { db ->
            if (db == null) {
                Timber.tag("AppDatabaseProvider").d("Database Not initialised yet. or MSISDN not available")
            } else {
                emit(db)
            }
        }

    fun loadDatabaseForChangedMsisdn(fromMsisdn: String, toMsisdn: MSISDN) {
        // Closed first, so that what it holds in its write-ahead log is in the file copied below.
        appDatabase?.close()
        // subId is not updated here, so the next getDatabase call compares against the id from its
        // own last successful open.
        appDatabase = AppDatabase.getInstanceWithPrepopulatedData(context, fromMsisdn, toMsisdn)
        appDatabaseFlow.value = appDatabase
        Timber.tag("AppDatabaseProvider").d(
            "on MsisdnChange database changed to:",
            Jargs.string("databaseName", appDatabase?.openHelper?.databaseName),
            Jargs.string("fromMsisdn", fromMsisdn),
            Jargs.string("toMsisdn", toMsisdn.withoutPrefix()),
        )
    }
}
