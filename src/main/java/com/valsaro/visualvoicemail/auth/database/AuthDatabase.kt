/*
 * Declares a Room database whose only entity is AuthData and exposes AuthDataDao for it.
 * getInstance opens the file named "auth_database".
 */
package com.valsaro.visualvoicemail.auth.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.valsaro.visualvoicemail.data.database.entity.AuthData

@Database(
    entities = [
        AuthData::class
    ],
    version = AuthDatabase.AUTH_DB_VERSION,
    exportSchema = false
)
abstract class AuthDatabase : RoomDatabase() {
    abstract fun authDataDao(): AuthDataDao

    companion object {
        private const val AUTH_DB_NAME = "auth_database"
        const val AUTH_DB_VERSION = 1

        /**
         * Each call builds a new database object, and allowMainThreadQueries lets its DAO run on
         * the main thread.
         */
        fun getInstance(context: Context): AuthDatabase {
            return Room.databaseBuilder(context, AuthDatabase::class.java, AUTH_DB_NAME)
                .allowMainThreadQueries()
                .build()
        }
    }
}
