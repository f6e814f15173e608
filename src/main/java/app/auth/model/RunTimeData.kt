package app.auth.model

import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.datsdk.dat.utils.DATPreferences

/**
 * An object that holds run time data for the getDAT operation.
 * @param clientId String, the id of the client calling the operation.
 * @param environment String, the currently selected environment.
 * @param transId String, unique id for the operation.
 */
data class RunTimeData(
    val clientId: String,
    val environment: String,
    val transId: String,
    val datPrefs: DATPreferences = DATPreferences.getInstance(environment, clientId),
    val sdkVersion: String = "10.3.0"
) {
    /**
     * Not a constructor parameter, so it is left out of equals, hashCode, copy and toString.
     */
    val runTimeVariables: RunTimeVariables = RunTimeVariables.getInstance()
}
