/*
 * Holds one process-wide Context in a static field, filled either by onCreate when the platform
 * creates the provider or by initializeContextIfNeeded from a caller's application context. Query,
 * insert, update and delete return null or zero, so no data is served.
 */
package com.valsaro.exceptionhandlersdk.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

import androidx.annotation.Keep

@Keep
class AsdkContextProvider : ContentProvider() {
    @Keep
    companion object {
        /**
         * Reading this before either path sets it throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context

        @JvmStatic
        @Keep
        fun initializeContextIfNeeded(aContext : Context) {

            if (!this::context.isInitialized) {
                this.context = aContext.applicationContext
            }
        }


    }

    /**
     * Unlike initializeContextIfNeeded, this replaces any stored value whenever getContext() is
     * non-null.
     */
    override fun onCreate(): Boolean {
        val resultingContext = getContext()
        if (resultingContext != null) {
            Companion.context = resultingContext
        }
        return false
    }

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

}
