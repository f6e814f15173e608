/*
 * Stores DAT tokens, a carrier token, its info list and a server public key in preferences for one
 * environment and client pair. Saving parses a token string into a JWT and stores a JSON SimpleDAT
 * under the key chosen by its type. Reading parses that JSON back. When nothing is stored, reading
 * falls back to the legacy DATPrefs store and re-saves any value it finds there. getInstance
 * caches one instance and replaces it whenever the environment-client prefix changes.
 */
package com.valsaro.datsdk.dat.utils

import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKEnvClientPrefs
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.model.JWT
import com.valsaro.datsdk.dat.model.SimpleDAT
import com.valsaro.datsdk.utils.DATPrefs

/**
 * The constructor is private, so instances come from getInstance, which compares the kept prefix
 * against later requests.
 */
@Keep
class DATPreferences private constructor(private val prefix: String, dbName:String) : ASDKEnvClientPrefs(prefix, dbName) {
    /**
     * Returns null only when the current key gives nothing and the legacy migration also finds
     * nothing.
     */
    private fun getDATByType(datTypeStr: String): SimpleDAT? {
        var dat: SimpleDAT? = null
        val jsonString = readString(datTypeStr)
        if (jsonString != null) {
            dat = JsonUtils.gson.fromJson(jsonString, SimpleDAT::class.java)
        }

        return dat ?: migrateAndGetOldPrefs(datTypeStr)
    }

    // Reads a DAT stored under the legacy DATPrefs keys and re-saves it in the current format.
    private fun migrateAndGetOldPrefs(datTypeStr: String): SimpleDAT? {
        // Maps the current key to its legacy key; a key with no legacy counterpart returns null at
        // once.
        val startKey = when(datTypeStr) {
            PREFS_L_DAT_TOKEN -> "com.valsaro.datsdk_dat_token"
            PREFS_ENRICHED_DAT_TOKEN -> PREFS_ENRICHED_DAT_TOKEN
            PREFS_AKA_DAT_TOKEN -> {
                // The legacy AKA key uses only the text before the first hyphen, so the prefix
                // "prod-app1" gives "prod".
                val prefixFirstPortion = this@DATPreferences.prefix.split("-").firstOrNull()?: ""
                DATPrefs.getAKADatTokenKey(prefixFirstPortion)
            }
            else -> return null
        }


        // The legacy entry is read from the DATPrefs singleton and is not removed here.
        val legacyPrefsVal = DATPrefs.getInstance().readString(startKey)
        if (legacyPrefsVal != null) {
            // Any exception while parsing or saving the legacy value becomes a null result.
            return try {
                // force a re-save with the new format
                saveDAT(legacyPrefsVal)
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    /**
     * Clears only the three DAT entries; the carrier token, its info list and the server public
     * key stay.
     */
    internal fun clearAllDats() {
        removeAKADAT()
        removeLDAT()
        removeEDAT()
    }

    fun getAKADAT(): SimpleDAT? {
        return getDATByType(PREFS_AKA_DAT_TOKEN)
    }

    internal fun getCarrierToken(): String? {
        return readString(PREFS_AKA_CARRIER_TOKEN)
    }

    internal fun getCarrierTokenInfoListString(): String? {
        return readString(PREFS_AKA_CARRIER_TOKEN_INFO_LIST)
    }

    /**
     * Parses the token to read its type, without storing anything.
     */
    internal fun getDATType(datStr: String): DATType {
        return JWT.createJWT(datStr).datType
    }

    fun getEDAT(): SimpleDAT? {
        return getDATByType(PREFS_ENRICHED_DAT_TOKEN)
    }

    fun getLDAT(): SimpleDAT? {
        return getDATByType(PREFS_L_DAT_TOKEN)
    }

    internal fun getServerPublicKey(): String? {
        return readString(PREFS_SERVER_PUBLIC_KEY)
    }

    internal fun removeAKADAT(){
        remove(PREFS_AKA_DAT_TOKEN)
    }

    internal fun removeCarrierToken(){
        remove(PREFS_AKA_CARRIER_TOKEN)
    }

    internal fun removeCarrierTokenInfoList(){
        remove(PREFS_AKA_CARRIER_TOKEN_INFO_LIST)
    }

    internal fun removeEDAT(){
        remove(PREFS_ENRICHED_DAT_TOKEN)
    }

    internal fun removeLDAT(){
        remove(PREFS_L_DAT_TOKEN)
    }

    internal fun removeServerPublicKey(){
        remove(PREFS_SERVER_PUBLIC_KEY)
    }

    internal fun saveCarrierToken(token: String) : Boolean{
        return writeString(PREFS_AKA_CARRIER_TOKEN, token)
    }

    internal fun saveCarrierTokenInfoList(tokenInfo: String): Boolean{
        return writeString(PREFS_AKA_CARRIER_TOKEN_INFO_LIST, tokenInfo)
    }

    /**
     * Returns the SimpleDAT built from the token even when saveJwt stores nothing for its type.
     */
    fun saveDAT(datStr: String): SimpleDAT {
        val jwt = JWT.createJWT(datStr)
        return saveJwt(jwt)
    }

    fun saveJwt(jwt: JWT): SimpleDAT {
        val gson = JsonUtils.gson
        val simpleV = SimpleDAT(datStr = jwt.tokenStr, datType = jwt.datType, exp = jwt.exp)
        // Only LDat, EDat and AKADat have keys; any other type returns the SimpleDAT unsaved. The
        // writeString result is ignored.
        val key = when(jwt.datType) {
            DATType.LDat -> PREFS_L_DAT_TOKEN
            DATType.EDat -> PREFS_ENRICHED_DAT_TOKEN
            DATType.AKADat -> PREFS_AKA_DAT_TOKEN
            else -> return simpleV
        }
        writeString(key, gson.toJson(simpleV))
        return simpleV
    }

    internal fun saveServerPublicKey(token: String) : Boolean{
        return writeString(PREFS_SERVER_PUBLIC_KEY, token)
    }

    @Keep
    companion object {
        private const val KEY_FORMAT = "%s-%s"

        const val DAT_PREFERENCES_NAME = "com.valsaro.datsdk.dat_ASDK_DAT_Prefs"
        private const val PREFS_SERVER_PUBLIC_KEY = "com.valsaro.datsdk_server_pub_key"
        private const val PREFS_ENRICHED_DAT_TOKEN: String = "com.valsaro.datsdk_EnrichedToken"
        const val PREFS_L_DAT_TOKEN: String = "com.valsaro.datsdk_l_dat_token"
        private const val PREFS_AKA_DAT_TOKEN: String = "com.valsaro.datsdk_aka_dat_token"
        private const val PREFS_AKA_CARRIER_TOKEN: String = "com.valsaro.datsdk_aka_carrier_token"
        private const val PREFS_AKA_CARRIER_TOKEN_INFO_LIST: String = "com.valsaro.datsdk_aka_carrier_token_info_list"
        const val PREFS_RSA_DEVICE_PUBLIC_KEY: String = "com.valsaro.datsdk_device_pub_key_rsa"
        const val PREFS_DH_DEVICE_PUBLIC_KEY: String = "com.valsaro.datsdk_device_pub_key_dh"
        @Volatile private var datPrefs: DATPreferences? = null

        @Keep
        fun getInstance(environment: String, clientId: String, prefsName: String = DAT_PREFERENCES_NAME): DATPreferences {
            // For example, environment "prod" and clientId "app1" give the prefix "prod-app1".
            val prefix = KEY_FORMAT.format(environment, clientId)
            val datInstance = datPrefs
            // This fast path skips the lock; @Volatile makes an instance published by another
            // thread visible here.
            if (datInstance != null && datInstance.prefix == prefix) {
                return datInstance
            }
            // Checks again under the lock so that concurrent callers with a new prefix create one
            // instance. prefsName is not compared, so a cached instance with the same prefix is
            // returned even if the names differ.
            return synchronized(this) {
                val datInstance2 = datPrefs
                if (datInstance2 != null && datInstance2.prefix == prefix) {
                    datInstance2
                } else {
                    // A new prefix replaces the cached instance; callers holding the old one keep
                    // using it.
                    DATPreferences(prefix, prefsName)
                        .also { datPrefs = it }
                }

            }
        }
    }
}
