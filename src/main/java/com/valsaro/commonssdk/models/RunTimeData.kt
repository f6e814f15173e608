/*
 * Holds the fixed per-call identifiers passed to the constructor. The login, not-me and display
 * fields are copied from the RunTimeVariables singleton when each instance is built. Later writes
 * to either object therefore do not reach the other. isV4CallEnabled and isBioRegistered instead
 * read the singleton on every access.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep
import java.util.Locale

@Keep
open class RunTimeData(
    val clientId: String,
    val environment: String,
    val transId: String,
    val sdkVersion: String,
    val isWebSession: Boolean = false
) {
    /**
     * Always starts at 0 and is not copied from the singleton's language field.
     */
    var language = 0
    val runTimeVariables: RunTimeVariables = RunTimeVariables.getInstance()
    var isKeepMeLogin: Boolean = runTimeVariables.isKeepMeLogin
    var isNotMeUser: Boolean = runTimeVariables.isNotMeUser
    var notMeUserId: String? = runTimeVariables.notMeUserId
    var notMeSessionId: String? = runTimeVariables.notMeSessionId
    var notMeSessionTtl: String? = runTimeVariables.notMeSessionTtl
    var notMeUUID: String? = runTimeVariables.notMeUUID
    var displayType: String? = runTimeVariables.displayType
    val isMsisdnOptional: Boolean
        get() {
            // The result is true only when displayType, ignoring case, is exactly "O" or "N". For
            // example, "o" gives true, while null, "" or "Y" give false.
            if (displayType == null) {
                return false
            }
            if (displayType!!.isNotEmpty() && displayType!!.uppercase(Locale.ROOT) == "O") {
                return true
            }
            return if (displayType!!.uppercase(Locale.ROOT) == "N") {
                true
            } else false
        }
    /**
     * Reads the live config-service map, so the result follows any later setConfigServiceEnabled
     * call.
     */
    val isV4CallEnabled: Boolean get() = runTimeVariables.configServiceEnabled(ConfigService.MULTI_CARRIER_TOKEN)
    val isBioRegistered: Boolean
        get() = runTimeVariables.isBioRegistered

}
