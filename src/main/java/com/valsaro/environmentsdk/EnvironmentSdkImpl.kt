/*
 * Resolves per-environment configuration strings and caches them in an EnvironmentPref store that
 * is filled from a JSON asset. getEnvironmentConfig first wipes and reloads the store when its
 * stored version differs from CONFIG_VERSION. It then reads the key and, on a miss, loads the
 * asset again before it throws. loadEnvironmentConfigurations reads the asset's Config object,
 * picks one environment and writes each of its fields as a string under the same key scheme. The
 * store is fetched once when the object is initialized, so AsdkContextProvider must have a context
 * by then.
 */
package com.valsaro.environmentsdk

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valsaro.environmentsdk.utils.EnvironmentPref
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException
import com.valsaro.exceptionhandlersdk.exception.system.SystemException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.HashMap

@Keep
object EnvironmentSdkImpl : EnvironmentSdkAgent {

    const val PREFERENCE_SUFFIX: String = "ASDK_ENVIRONMENT"

    /**
     * Changing this number makes every install whose stored version differs clear and reload its
     * cache on the next lookup.
     */
    private const val CONFIG_VERSION: Int = 1008

    var envPrefs: EnvironmentPref

    init {
        // Runs once, on first use of the object, and needs AsdkContextProvider.context to be set
        // already.
        envPrefs = EnvironmentPref.getInstance(AsdkContextProvider.context)
    }

    private const val prodSites = "https://eas3.msg."

    private const val ppdSites = "https://stg1.ent.pc."

    @Throws(ASDKException::class)
    override fun getEnvironmentConfig(environment: String, pathKey: String): String {
        // For environment "PROD" and pathKey "baseUrl", this gives
        // "ASDK_ENVIRONMENT_PROD_baseUrl", which must match the key built during loading.
        val prefKey = PREFERENCE_SUFFIX + "_" + environment + "_" + pathKey
        //Reload the configuration if it was stored by an older version of the SDK; update CONFIG_VERSION to force a reload
        if (envPrefs.readInt(PREFERENCE_SUFFIX + "_version") != CONFIG_VERSION) {
            // Values cached for every environment are dropped; the requested environment is
            // reloaded here, the others from the asset when their keys are first looked up.
            envPrefs.clear()
            loadEnvironmentConfigurations(environment)
            // The version is written only after loading succeeds, so a load that throws makes the
            // next call wipe and reload again.
            envPrefs.writeInt(PREFERENCE_SUFFIX + "_version", CONFIG_VERSION)
        }
        // The read, reload and re-read run under the object's lock, so callers that miss the cache
        // at the same time reload one after another.
        return synchronized(this, {
            var value = envPrefs.readString(prefKey)
            if (value == null) {
                loadEnvironmentConfigurations(environment)
                // If the asset has no such path key, value stays null and the elvis operator
                // throws a NullPointer exception that names the key.
                value = envPrefs.readString(prefKey)
            }
            value
        })  ?: throw SystemException.NullPointer(ExceptionCode.NULL_VALUE.errorCode, "Null value for $prefKey")
    }

    @Throws(ASDKException::class)
    fun loadEnvironmentConfigurations(environment: String, fileName: String = "environment.json") {
        try {
            // When assets is null, no text is read, nothing is written and no exception is raised
            // here; the caller then fails on the missing key.
            val inputStream = AsdkContextProvider.context.assets?.open(fileName)
            val fileString = inputStream?.bufferedReader().use { it?.readText() }
            if (fileString != null) {
                val data: JSONObject = JSONObject(fileString)
                // A missing "Config" object or environment entry throws JSONException, which is
                // turned into a PARSE exception below.
                val envMap = data.getJSONObject("Config").getJSONObject(environment)
                // Gson reads numbers into a raw map as Double, so a JSON value 5 is stored as
                // "5.0". A JSON null is stored as the text "null".
                val prefMap = Gson().fromJson(envMap.toString(), TypeToken.get(HashMap::class.java)) as HashMap<String, Any?>
                for (entry in prefMap) {
                    val prefKey = PREFERENCE_SUFFIX + "_" + environment + "_" + entry.key
                    AsdkLog.d("Writing key: $prefKey")
                    // Existing keys are overwritten, and keys that are no longer in the asset stay
                    // in the store.
                    envPrefs.writeString(prefKey, entry.value.toString())
                }
            }
        } catch (jsonException: JSONException) {
            ExceptionHelper.getInstance()
            throw ExceptionHelper.getInstance().createException(ExceptionCode.PARSE,jsonException.message)
        } catch (nullPointerException: NullPointerException) {
            ExceptionHelper.getInstance()
            throw ExceptionHelper.getInstance().createException(ExceptionCode.NULL_VALUE,nullPointerException.message)
        }catch (io: IOException){
            ExceptionHelper.getInstance()
            throw SDKIOException(io, io.message)
        }
    }
}
