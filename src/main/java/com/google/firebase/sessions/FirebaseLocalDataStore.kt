/*
 * Adds a Context extension property backed by a preferences DataStore, usable only within the
 * scope of a FirebaseLocalDataStore instance.
 */
package com.google.firebase.sessions

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

class FirebaseLocalDataStore {
  /**
   * Preferences data store, created lazily on first access.
   */
  val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "firebase_local_datastore"
  )
}
