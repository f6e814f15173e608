/*
 * Persists the app's small settings and cached server data in a single Preferences DataStore and
 * exposes each value as a Flow. Every read property is built by getValueFlow, which narrows the
 * shared data stream to one key and substitutes a default when the key is absent or the file
 * cannot be read. A few properties then turn a stored JSON string back into an object with Gson.
 * Each setter runs one DataStore edit that writes one key, and the object setters serialize with
 * Gson, so reads and writes of a key must agree on its type and format. All instances share the
 * one DataStore declared in the companion object, and clearAll wipes every key at once.
 */
package com.valsaro.visualvoicemail.model.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.account.model.SupportedFeature
import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.api.model.VMProfileBody
import com.valsaro.visualvoicemail.utils.LanguageInAppEnum
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Holds no state besides the DataStore reference, so several instances built from any Context read
 * and write the same stored values.
 */
@OpenForTesting
class Prefs(context: Context) {
  /**
   * Resolves to the companion's Context extension, so the store is chosen by file name, not by
   * which Context instance is passed in.
   */
  private val dataStore = context.dataStore

  // Reads a single key, falling back to defaultValue when it is not stored yet
  private fun <T> getValueFlow(dataStore: DataStore<Preferences>, key: Preferences.Key<T>, defaultValue: T): Flow<T> {
    // DataStore's data stream emits the whole Preferences snapshot after every edit to any key, so
    // this flow, and anything mapped from it, emits again even when its own key did not change. An
    // IOException while reading becomes an empty snapshot, so every key falls back to its default
    // instead of ending the flow. Any other exception still reaches the collector.
    return dataStore.data
      .catch { exception ->
        if (exception is IOException) emit(emptyPreferences()) else throw exception
      }.map { preferences ->
        preferences[key] ?: defaultValue
      }
  }

  /**
   * Defaults to 0L when no fetch time has been stored, including right after clearAll.
   */
  val remoteConfigLastFetch: Flow<Long> = getValueFlow(dataStore, REMOTE_CONFIG_LAST_FETCH, 0L)

  /**
   * Reads the same key as userAccountStatusJsonStr. With nothing stored, Gson parses the "{}"
   * default into a UserStatus with no fields set.
   */
  val userAccountStatusFlow =
    getValueFlow(dataStore, USER_ACCOUNT_STATUS_DATA, "{}").map { json ->
      Gson().fromJson(json, UserStatus::class.java)
    }

  /**
   * Unlike userAccountStatusFlow, the default here is the empty string, so a caller can tell an
   * absent value ("") from a stored empty object ("{}").
   */
  val userAccountStatusJsonStr =
    getValueFlow(dataStore, USER_ACCOUNT_STATUS_DATA, "")

  /**
   * The TypeToken keeps the element type so Gson builds a List of SupportedFeature. The "[]"
   * default gives an empty list, but if setSupportedFeaturesUserAccount was called with null, the
   * stored text is "null" and this flow emits null.
   */
  val supportedFeaturesUserAccountFLow =
    getValueFlow(dataStore, USER_ACCOUNT_SUPPORTED_FEATURES, "[]").map { json ->
      Gson().fromJson<List<SupportedFeature>>(json, object : TypeToken<List<SupportedFeature>>() {}.type)
    }

  val metricsAccTypeLogDate = getValueFlow(dataStore, METRICS_ACCOUNT_TYPE_LOG_DATE, "")

  /**
   * The default is an empty string, for which Gson's fromJson returns null. Until
   * setTranscriptBannerState has run, collectors therefore receive null rather than a
   * TranscriptBannerState.
   */
  var transcriptBannerState = getValueFlow(dataStore, TRANSCRIPT_BANNER_STATE, "").map { json ->
    Gson().fromJson(json, TranscriptBannerState::class.java)
  }

  val transcriptBannerTargetDisplayedDate = getValueFlow(dataStore, TRANSCRIPT_BANNER_DATE, "")

  val versionName = getValueFlow(dataStore, VERSION_NAME, "")

  /**
   * The default is the Int id of a string resource. Whatever Int setUserSubscription stores
   * replaces it unchanged.
   */
  val userSubscription = getValueFlow(dataStore, USER_SUBSCRIPTION, R.string.accountUnavailableType)

  /**
   * Falls back to 45 when no quota has been stored.
   */
  val voicemailQuota = getValueFlow(dataStore, VOICEMAIL_QUOTA, 45)

  //For Showing Banner
  val voicemailFullBannerVisibilityTime = getValueFlow(dataStore, VOICEMAIL_FULL_BANNER_VISIBILITY_TIME, "")

  val voicemailFullBannerDismissed = getValueFlow(dataStore, VOICEMAIL_FULL_BANNER_DISMISSED, false)

  /**
   * Reads the key VOICEMAIL_FULL_FETCH_QUOTA, which setVoicemailFullFetchInterval also writes, so
   * the two names refer to one stored Long.
   */
  val voicemailFullFetchInterval = getValueFlow(dataStore, VOICEMAIL_FULL_FETCH_QUOTA, 0L)

  val datToken = getValueFlow(dataStore, DAT_TOKEN, "")

  /**
   * With nothing stored, the "{}" default yields a VMProfileBody with no fields set.
   * storedVVMServiceProfileStr reads the same key but defaults to "".
   */
  val storedVVMServiceProfile = getValueFlow(dataStore, VVM_SERVICE_PROFILE, "{}").map { json ->
    Gson().fromJson(json, VMProfileBody::class.java)
  }

  val storedVVMServiceProfileStr = getValueFlow(dataStore, VVM_SERVICE_PROFILE, "")

  /**
   * Date values in this class are kept as plain strings and returned exactly as stored. "" means
   * nothing has been saved, and no format is checked on read or write.
   */
  val installDate = getValueFlow(dataStore, INSTALL_DATE, "")

  val trialExpiryDate = getValueFlow(dataStore, TRIAL_EXPIRY_DATE, "")

  /**
   * Stored as the enum constant's name. valueOf throws IllegalArgumentException for a name that
   * matches no constant, and that exception reaches the collector because the catch in
   * getValueFlow sits upstream of this map.
   */
  val languageInAppSelected =
    getValueFlow(dataStore, LANGUAGE_IN_APP_SELECTED, "ENGLISH").map { name ->
      LanguageInAppEnum.valueOf(name)
    }

  val contactsDeniedOnce = getValueFlow(dataStore, CONTACTS_DENIED_ONCE, false)

  /**
   * Backed by the LAUNCH_FIRST key, while contactsShowFinalEnhancedDialog below uses
   * LAUNCH_SECOND.
   */
  val contactsShowEnhancedDialog = getValueFlow(dataStore, LAUNCH_FIRST, false)

  val contactsLaunchDialogStartDate = getValueFlow(dataStore, CONTACTS_INTERVAL_START_DATE, "")

  /**
   * LAUNCH_COUNT is private to the companion. This flow is its only reader and
   * setContactsLaunchCount its only writer.
   */
  val contactsLaunchCount = getValueFlow(dataStore, LAUNCH_COUNT, 0)

  val contactsDismissOnce = getValueFlow(dataStore, CONTACTS_DISMISS_ONCE, false)

  val contactsShowFinalEnhancedDialog = getValueFlow(dataStore, LAUNCH_SECOND, false)

  val contactsDontShowAgainOnce = getValueFlow(dataStore, CONTACTS_DONT_SHOW_AGAIN_ONCE, false)

  /**
   * When no tags have been stored, the built-in comma-separated tag list is returned.
   */
  val defaultMetricTags = getValueFlow(dataStore, DEFAULT_METRIC_TAGS, "env:prod,env2:tmobile,influxdb_database:vmsvc")

  /**
   * A fixed carrier name is returned until setCarrier stores another.
   */
  val carrier = getValueFlow(dataStore, CARRIER, "T-Mobile")

  val trialEndDateInMillis = getValueFlow(dataStore, TRIAL_END_DATE, 0L)

  val bannerVisibilityTime = getValueFlow(dataStore, BANNER_VISIBILITY_TIME, "")

  val isTrailFeatureAvailable = getValueFlow(dataStore, IS_TRAIL_FEATURE_AVAILABLE, false)

  val transcriptBannerLanguageSelected = getValueFlow(dataStore, TRANSCRIPT_BANNER_LANGUAGE_SELECTED, false)

  val trialBannerDismissCount = getValueFlow(dataStore, TRIAL_BANNER_DISMISS_COUNT, 0)

  val inAppUpdateLastShown = getValueFlow(dataStore, IN_APP_UPDATE_LAST_SHOWN, 0L)

  val inAppUpdateShownCount = getValueFlow(dataStore, IN_APP_UPDATE_SHOWN_COUNT, 0)

  /**
   * Unlike the other flags this one defaults to true, so after install or clearAll it reports
   * syncing until false is stored.
   */
  val isVoicemailsSyncing = getValueFlow(dataStore, IS_VOICEMAILS_SYNCING, true)

  /**
   * Removes every key in one edit, so each flow falls back to its default on its next emission.
   * For example, voicemailQuota becomes 45, languageInAppSelected becomes the ENGLISH constant and
   * isVoicemailsSyncing becomes true.
   */
  suspend fun clearAll() {
    dataStore.edit { preferences ->
      preferences.clear()
    }
  }

  companion object {
    private const val PREFS_FILENAME = "com.valsaro.vvm.application.prefs"
    /**
     * preferencesDataStore keeps one DataStore per process for this name. A corrupt file is
     * replaced with empty preferences, so every value reverts to its default. On first access,
     * SharedPreferencesMigration moves values from the SharedPreferences file of the same name
     * into the DataStore.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
      name = PREFS_FILENAME,
      corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
      produceMigrations = { context -> listOf(SharedPreferencesMigration(context, PREFS_FILENAME)) }
    )
    /**
     * The string passed to each key is the name saved on disk. Changing it, or the key's type,
     * orphans values already stored under the old name.
     */
    internal val DAT_TOKEN = stringPreferencesKey("DAT_TOKEN")
    internal val VVM_SERVICE_PROFILE = stringPreferencesKey("VVM_SERVICE_PROFILE")
    internal val USER_ACCOUNT_STATUS_DATA = stringPreferencesKey("USER_ACCOUNT_STATUS_DATA")
    internal val LANGUAGE_IN_APP_SELECTED = stringPreferencesKey("LANGUAGE_IN_APP_SELECTED")
    internal val CONTACTS_DENIED_ONCE = booleanPreferencesKey("CONTACTS_DENIED_ONCE")
    internal val CONTACTS_DISMISS_ONCE = booleanPreferencesKey("CONTACTS_DISMISS_ONCE")
    internal val CONTACTS_DONT_SHOW_AGAIN_ONCE = booleanPreferencesKey("CONTACTS_DONT_SHOW_AGAIN_ONCE")
    internal val CONTACTS_INTERVAL_START_DATE = stringPreferencesKey("CONTACTS_INTERVAL_START_DATE")
    internal val INSTALL_DATE = stringPreferencesKey("INSTALL_DATE")
    internal val TRANSCRIPT_BANNER_DATE = stringPreferencesKey("TRANSCRIPT_BANNER_DATE")
    internal val TRIAL_EXPIRY_DATE = stringPreferencesKey("TRIAL_EXPIRY_DATE")
    /**
     * The stored name differs from the property name, so a key built from "LOG_LEVEL" would not
     * find values written by setLogLevel.
     */
    internal val LOG_LEVEL = intPreferencesKey("KAFKA_LOG_LEVEL")
    internal val VERSION_NAME = stringPreferencesKey("VERSION_NAME")
    internal val USER_SUBSCRIPTION = intPreferencesKey("USER_SUBSCRIPTION")
    internal val DEFAULT_METRIC_TAGS = stringPreferencesKey("DEFAULT_METRIC_TAGS")
    internal val CARRIER = stringPreferencesKey("CARRIER")
    private val LAUNCH_COUNT = intPreferencesKey("LAUNCH_COUNT")
    internal val LAUNCH_FIRST = booleanPreferencesKey("LAUNCH_FIRST")
    internal val LAUNCH_SECOND = booleanPreferencesKey("LAUNCH_SECOND")
    internal val TRIAL_END_DATE = longPreferencesKey("TRIAL_END_DATE")
    internal val BANNER_VISIBILITY_TIME = stringPreferencesKey("BANNER_VISIBILITY_TIME")
    internal val TRANSCRIPT_BANNER_STATE = stringPreferencesKey("TRANSCRIPT_BANNER_STATE")
    internal val TRANSCRIPT_BANNER_LANGUAGE_SELECTED = booleanPreferencesKey("TRANSCRIPT_BANNER_LANGUAGE_SELECTED")
    internal val METRICS_ACCOUNT_TYPE_LOG_DATE = stringPreferencesKey("METRICS_ACCOUNT_TYPE_LOG_DATE")
    internal val TRIAL_BANNER_DISMISS_COUNT = intPreferencesKey("TRIAL_BANNER_DISMISS_COUNT")
    internal val IS_TRAIL_FEATURE_AVAILABLE = booleanPreferencesKey("IS_TRAIL_FEATURE_AVAILABLE")
    internal val USER_ACCOUNT_SUPPORTED_FEATURES = stringPreferencesKey("USER_ACCOUNT_SUPPORTED_FEATURES")
    internal val VOICEMAIL_QUOTA = intPreferencesKey("VOICEMAIL_QUOTA")

    //Keys related to Full Quota
    internal val VOICEMAIL_FULL_BANNER_VISIBILITY_TIME =
      stringPreferencesKey("VOICEMAIL_FULL_BANNER_VISIBILITY_TIME")
    internal val VOICEMAIL_FULL_BANNER_DISMISSED =
      booleanPreferencesKey("VOICEMAIL_FULL_BANNER_DISMISSED")

    internal val VOICEMAIL_FULL_FETCH_QUOTA = longPreferencesKey("VOICEMAIL_FULL_FETCH_QUOTA")

    // Keys related to In App update
    internal val IN_APP_UPDATE_LAST_SHOWN = longPreferencesKey("IN_APP_UPDATE_LAST_SHOWN")
    internal val IN_APP_UPDATE_SHOWN_COUNT = intPreferencesKey("IN_APP_UPDATE_SHOWN_COUNT")

    internal val REMOTE_CONFIG_LAST_FETCH = longPreferencesKey("REMOTE_CONFIG_LAST_FETCH")

    internal val IS_VOICEMAILS_SYNCING = booleanPreferencesKey("IS_VOICEMAILS_SYNCING")

  }

  /**
   * Gson.toJson(null) yields the text "null". Passing null therefore stores that text rather than
   * removing the key, and supportedFeaturesUserAccountFLow then emits null instead of its
   * empty-list default.
   */
  suspend fun setSupportedFeaturesUserAccount(supportedFeatures: List<SupportedFeature>?) {
    dataStore.edit { preferences ->
      preferences[USER_ACCOUNT_SUPPORTED_FEATURES] = Gson().toJson(supportedFeatures)
    }
  }

  /**
   * Serializes the whole UserStatus. Both userAccountStatusFlow and userAccountStatusJsonStr emit
   * the new value once this edit completes.
   */
  suspend fun setUserAccountStatus(userStatus: UserStatus) {
    dataStore.edit { preferences ->
      preferences[USER_ACCOUNT_STATUS_DATA] = Gson().toJson(userStatus)
    }
  }

  suspend fun setMetricsAccTypeLogDate(date: String) {
    dataStore.edit { preferences ->
      preferences[METRICS_ACCOUNT_TYPE_LOG_DATE] = date
    }
  }

  suspend fun setTranscriptBannerTargetDisplayedDate(data: String) {
    dataStore.edit { preferences ->
      preferences[TRANSCRIPT_BANNER_DATE] = data
    }
  }

  /**
   * Overwrites the entire stored JSON; fields of an earlier TranscriptBannerState are not merged.
   */
  suspend fun setTranscriptBannerState(transcriptBannerState: TranscriptBannerState) {
    dataStore.edit { preferences ->
      preferences[TRANSCRIPT_BANNER_STATE] = Gson().toJson(transcriptBannerState)
    }
  }

  suspend fun setInstallDate(data: String) {
    dataStore.edit { preferences ->
      preferences[INSTALL_DATE] = data
    }
  }

  suspend fun setTrialExpiryDate(data: String) {
    dataStore.edit { preferences ->
      preferences[TRIAL_EXPIRY_DATE] = data
    }
  }

  suspend fun setContactsDeniedOnce(flag: Boolean) {
    dataStore.edit { preferences ->
      preferences[CONTACTS_DENIED_ONCE] = flag
    }
  }

  suspend fun setContactsDontShowAgainOnce(contactsDontShowAgainOnce: Boolean) {
    dataStore.edit { preferences ->
      preferences[CONTACTS_DONT_SHOW_AGAIN_ONCE] = contactsDontShowAgainOnce
    }
  }

  suspend fun setContactsDismissOnce(flag: Boolean) {
    dataStore.edit { preferences ->
      preferences[CONTACTS_DISMISS_ONCE] = flag
    }
  }

  /**
   * Stores only the constant's name. Renaming a constant makes previously stored values fail in
   * languageInAppSelected's valueOf.
   */
  suspend fun setLanguageInAppSelected(languageInAppSelected: LanguageInAppEnum) {
    dataStore.edit { preferences ->
      preferences[LANGUAGE_IN_APP_SELECTED] = languageInAppSelected.name
    }
  }

  suspend fun setDatToken(datToken: String) {
    dataStore.edit { preferences ->
      preferences[DAT_TOKEN] = datToken
    }
  }

  suspend fun setContactsLaunchDialogStartDate(data: String) {
    dataStore.edit { preferences ->
      preferences[CONTACTS_INTERVAL_START_DATE] = data
    }
  }

  /**
   * Writes the given count as is; this class neither increments nor caps it.
   */
  suspend fun setContactsLaunchCount(count: Int) {
    dataStore.edit { preferences ->
      preferences[LAUNCH_COUNT] = count
    }
  }

  suspend fun setContactsShowEnhancedDialog(flag: Boolean) {
    dataStore.edit { preferences ->
      preferences[LAUNCH_FIRST] = flag
    }
  }

  suspend fun setContactsShowFinalEnhancedDialog(flag: Boolean) {
    dataStore.edit { preferences ->
      preferences[LAUNCH_SECOND] = flag
    }
  }

  suspend fun setDefaultMetricTags(defaultMetricTags: String) {
    dataStore.edit { preferences ->
      preferences[DEFAULT_METRIC_TAGS] = defaultMetricTags
    }
  }

  suspend fun setCarrier(carrier: String) {
    dataStore.edit { preferences ->
      preferences[CARRIER] = carrier
    }
  }

  /**
   * Writes the profile as JSON under VVM_SERVICE_PROFILE, which feeds both storedVVMServiceProfile
   * and storedVVMServiceProfileStr.
   */
  suspend fun setVMProfileBody(vmProfileBody: VMProfileBody) {
    dataStore.edit { preferences ->
      preferences[VVM_SERVICE_PROFILE] = Gson().toJson(vmProfileBody)
    }
  }

  suspend fun setTrialEndDateMillis(trialEndDateInMillis: Long) {
    dataStore.edit { preferences ->
      preferences[TRIAL_END_DATE] = trialEndDateInMillis
    }
  }

  suspend fun setBannerVisibilityTime(bannerVisibilityTime: String) {
    dataStore.edit { preferences ->
      preferences[BANNER_VISIBILITY_TIME] = bannerVisibilityTime
    }
  }

  suspend fun setVoicemailQuota(quota: Int) {
    dataStore.edit { preferences ->
      preferences[VOICEMAIL_QUOTA] = quota
    }
  }

  suspend fun setVoicemailFullBannerVisibilityTime(bannerVisibilityTime: String) {
    dataStore.edit { preferences ->
      preferences[VOICEMAIL_FULL_BANNER_VISIBILITY_TIME] = bannerVisibilityTime
    }
  }

  suspend fun setVoicemailFullBannerDismissed(dismissedBannerVisibility: Boolean) {
    dataStore.edit { preferences ->
      preferences[VOICEMAIL_FULL_BANNER_DISMISSED] = dismissedBannerVisibility
    }
  }

  suspend fun setVoicemailFullFetchInterval(fetchInterval: Long) {
    dataStore.edit { preferences ->
      preferences[VOICEMAIL_FULL_FETCH_QUOTA] = fetchInterval
    }
  }

  suspend fun setUserSubscription(userSubscription: Int) {
    dataStore.edit { preferences ->
      preferences[USER_SUBSCRIPTION] = userSubscription
    }
  }

  suspend fun setVersionName(versionName: String) {
    dataStore.edit { preferences ->
      preferences[VERSION_NAME] = versionName
    }
  }

  suspend fun setLogLevel(logLevel: Int) {
    dataStore.edit { preferences ->
      preferences[LOG_LEVEL] = logLevel
    }
  }

  suspend fun setTrailFeature(flag: Boolean) {
    dataStore.edit { preferences ->
      preferences[IS_TRAIL_FEATURE_AVAILABLE] = flag
    }
  }

  suspend fun setTranscriptBannerLanguageSelected(isTranscriptBannerLanguageSelected: Boolean) {
    dataStore.edit { preferences ->
      preferences[TRANSCRIPT_BANNER_LANGUAGE_SELECTED] = isTranscriptBannerLanguageSelected
    }
  }

  suspend fun setTrialBannerDismissCount(trialBannerDismissCount: Int) {
    dataStore.edit { preferences ->
      preferences[TRIAL_BANNER_DISMISS_COUNT] = trialBannerDismissCount
    }
  }

  suspend fun setInAppUpdateLastShown(inAppUpdateLastShown: Long) {
    dataStore.edit { preferences ->
      preferences[IN_APP_UPDATE_LAST_SHOWN] = inAppUpdateLastShown
    }
  }

  suspend fun setInAppUpdateShownCount(inAppUpdateShownCount: Int) {
    dataStore.edit { preferences ->
      preferences[IN_APP_UPDATE_SHOWN_COUNT] = inAppUpdateShownCount
    }
  }

  suspend fun setRemoteConfigLastFetch(remoteConfigLastFetch: Long) {
    dataStore.edit { preferences ->
      preferences[REMOTE_CONFIG_LAST_FETCH] = remoteConfigLastFetch
    }
  }

  /**
   * Each setter call is a separate DataStore edit that suspends until the new value is written,
   * after which every flow in this class re-emits.
   */
  suspend fun setVoicemailsSyncing(voicemailsSyncing: Boolean) {
    dataStore.edit { preferences ->
      preferences[IS_VOICEMAILS_SYNCING] = voicemailsSyncing
    }
  }
}
