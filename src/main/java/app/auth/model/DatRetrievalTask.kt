/*
 * Returns a stored DAT of the requested type only if the device's current public keys still match
 * the saved ones and the DAT has not expired. For LDat and EDat, a DH or RSA key mismatch or an
 * expired DAT sets a flag. That flag wipes the server public key and both the L and E DATs, so
 * DatInitTask registers again next time. AKADat checks only the RSA key and removes only its own
 * DAT. Any case without a usable DAT yields an ExceptionErrorResult naming the type; no network
 * call is made.
 */
package app.auth.model

import com.valsaro.commonssdk.ExceptionErrorResult
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.SuccessResult
import com.valsaro.commonssdk.Task
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.model.SimpleDAT
import com.valsaro.popsigning.DHKeyPairHelper
import com.valsaro.popsigning.RsaKeyPairHelper

/**
 * Task to get the required DAT from the storage.
 * @param runTimeData RunTimeData for the current SDK operation.
 * @param datType Type of DAT required.
 */
class DatRetrievalTask(
    val runTimeData: RunTimeData,
    val datType: DATType
) : Task() {

    override suspend fun runTask(params: HashMap<String, Any?>, result: Result?): Result {
        // Only the LDat and EDat branches set this. The AKADat branch does its own removal at
        // once.
        var delete = false
        val dat = when (datType) {
            DATType.LDat -> {
                val devicePubKeyDH = DHKeyPairHelper.encodeDHPublicKey("NODE_JS_COMPATIBLE")
                val savedDevicePubKeyDH = runTimeData.datPrefs.readString("com.valsaro.datsdk_device_pub_key_dh", null)
                // Example: after the device's RSA key is regenerated, the saved RSA key no longer
                // equals the current one. delete becomes true and no LDAT is read, even if it has
                // not expired.
                if (devicePubKeyDH != savedDevicePubKeyDH ||
                    RsaKeyPairHelper.getEncodedRSAPublicKey() != runTimeData.datPrefs.readString("com.valsaro.datsdk_device_pub_key_rsa", null)
                ) {
                    delete = true
                    null
                } else {
                    // A DAT that was never saved just gives null with delete still false. The
                    // server key stays, so registration is not repeated.
                    val savedDat: SimpleDAT? = runTimeData.datPrefs.getLDAT()
                    if (savedDat != null) {
                        // Expiry of this one DAT wipes the whole L/E set together with the server
                        // key, not only this entry.
                        if (savedDat.isNotExpiredUntil()) {
                            savedDat.datStr
                        } else {
                            delete = true
                            null
                        }
                    } else {
                        null
                    }
                }
            }
            // EDat follows the LDat branch step for step, reading getEDAT instead.
            DATType.EDat -> {
                val devicePubKeyDH = DHKeyPairHelper.encodeDHPublicKey("NODE_JS_COMPATIBLE")
                val savedDevicePubKeyDH = runTimeData.datPrefs.readString("com.valsaro.datsdk_device_pub_key_dh", null)
                if (devicePubKeyDH != savedDevicePubKeyDH ||
                    RsaKeyPairHelper.getEncodedRSAPublicKey() != runTimeData.datPrefs.readString("com.valsaro.datsdk_device_pub_key_rsa", null)
                ) {
                    delete = true
                    null
                } else {
                    val savedDat: SimpleDAT? = runTimeData.datPrefs.getEDAT()
                    if (savedDat != null) {
                        if (savedDat.isNotExpiredUntil()) {
                            savedDat.datStr
                        } else {
                            delete = true
                            null
                        }
                    } else {
                        null
                    }
                }
            }
            DATType.AKADat -> {
                // A change to the DH key alone does not affect the AKA DAT.
                val devicePubKeyRSA = RsaKeyPairHelper.getEncodedRSAPublicKey()
                val savedDevicePubKeyRSA = runTimeData.datPrefs.readString("com.valsaro.datsdk_device_pub_key_rsa", null)
                if (devicePubKeyRSA != savedDevicePubKeyRSA) {
                    // Only the AKA DAT is removed here. The server key and the L/E DATs are left
                    // in place.
                    runTimeData.datPrefs.removeAKADAT()
                    null
                } else {
                    val savedDat: SimpleDAT? = runTimeData.datPrefs.getAKADAT()
                    savedDat?.let {
                        if (it.isNotExpiredUntil()) {
                            it.datStr
                        } else {
                            runTimeData.datPrefs.removeAKADAT()
                            null
                        }
                    }
                }
            }
        }

        // Removing all three together keeps the server key and the DATs issued under it from
        // outliving each other.
        if (delete) {
            runTimeData.datPrefs.removeServerPublicKey()
            runTimeData.datPrefs.removeEDAT()
            runTimeData.datPrefs.removeLDAT()
        }

        // An absent DAT and one just deleted give the same result. Callers cannot tell them apart
        // from this result.
        return if (dat != null) {
            SuccessResult(dat)
        } else {
            ExceptionErrorResult(
                RuntimeException("There is no saved ${datType.name}")
            )
        }
    }
}
