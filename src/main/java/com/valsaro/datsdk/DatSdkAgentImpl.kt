/*
 * Provides one process-wide agent that hands out DAT tokens, either fetched through a DatAgent or
 * read from the DATPreferences cache. Each Observable getter wraps a private companion helper; the
 * helper launches a coroutine on a new scope and pushes one DatResult built from the agent's token
 * and exception. The network-authentication call instead returns a cold Flow on Dispatchers.IO
 * that emits either a SuccessResult or an ExceptionErrorResult. Before a cached read, the device's
 * current DH and RSA public keys are compared with the saved copies, and the dependent stored
 * tokens are deleted when they differ, so reading the cache can change it.
 */
package com.valsaro.datsdk

import android.content.Context

import androidx.annotation.Keep

import com.valsaro.commonssdk.ExceptionErrorResult
import com.valsaro.commonssdk.SuccessResult
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.utils.DATPreferences
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthRequestConfig
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthToken
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.popsigning.DHKeyPairHelper
import com.valsaro.popsigning.RsaKeyPairHelper

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import result.DatResult

/**
 * The constructor is private, so instances come only from getInstance, and every caller shares the
 * clientId, environment and transId passed on the first call.
 */
@Keep
class DatSdkAgentImpl private constructor(private val clientId: String, private val environment: String, private val transId: String) : DatSdkAgent {

    /**
     * Environment.valueOf throws IllegalArgumentException for a string that is not an enum
     * constant name, so getInstance fails for an unknown environment.
     */
    private val newDatAgent = DatAgent(clientId, Environment.valueOf(environment), transId)
    /**
     * This cache is keyed by environment and clientId; every cached read, removal and key
     * comparison below goes through it.
     */
    private val datPrefs: DATPreferences = DATPreferences.getInstance(environment, clientId)

    companion object {
        // The field is only read or written inside the @Synchronized getInstance.
        private var datSdkAgentImpl: DatSdkAgentImpl? = null

        @Keep
        @Synchronized
        @JvmStatic
        fun getInstance(environment: String, clientId: String, transId: String): DatSdkAgentImpl {
            // Later calls ignore their arguments. For example, getInstance("A","x","t1") followed
            // by getInstance("B","y","t2") returns, both times, the agent built with environment
            // A, client x and transId t1.
            if (datSdkAgentImpl == null) {
                datSdkAgentImpl = DatSdkAgentImpl(clientId, environment, transId)
            }
            // The cast cannot fail, because the field was set just above while the companion lock
            // is held.
            return datSdkAgentImpl as DatSdkAgentImpl
        }

        @JvmStatic
        private fun subscribeEnrichedDat(datSdkAgent: DatSdkAgentImpl, emitter: ObservableEmitter<DatResult>) {
            // The scope is created per subscription and is not linked to the emitter, so the
            // coroutine's lifetime does not follow the subscription.
            CoroutineScope(Dispatchers.IO).launch {
                emitter.onNext(
                    datSdkAgent.newDatAgent.getEDat().let {
                        DatResult(it.datToken, it.asdkException)
                    }
                )
            }
        }

        // This works like subscribeDat but passes true to getDat and runs on Dispatchers.Default
        // instead of IO.
        private fun subscribeDatToken(datSdkAgent: DatSdkAgentImpl, emitter: ObservableEmitter<DatResult>) {
            CoroutineScope(Dispatchers.Default).launch {
                emitter.onNext(
                    datSdkAgent.newDatAgent.getDat(true).let {
                        DatResult(it.datToken, it.asdkException)
                    }
                )
            }
        }

        // This uses the caller-supplied DatAgent rather than the singleton's own, and passes true
        // to getAKADat.
        private fun subscribeAkaDatForNetworkAuth(agent: DatAgent, emitter: ObservableEmitter<DatResult>) {
            CoroutineScope(Dispatchers.IO).launch {
                emitter.onNext(
                    agent.getAKADat(true).let {
                        DatResult(it.datToken, it.asdkException)
                    }
                )
            }
        }

        private fun subscribeAkaDat(datSdkAgent: DatSdkAgentImpl, emitter: ObservableEmitter<DatResult>) {
            CoroutineScope(Dispatchers.IO).launch {
                emitter.onNext(
                    datSdkAgent.newDatAgent.getAKADat().let {
                        DatResult(it.datToken, it.asdkException)
                    }
                )
            }
        }

        private fun subscribeLDat(datSdkAgent: DatSdkAgentImpl, emitter: ObservableEmitter<DatResult>) {
            CoroutineScope(Dispatchers.IO).launch {
                emitter.onNext(
                    datSdkAgent.newDatAgent.getLDat().let {
                        DatResult(it.datToken, it.asdkException)
                    }
                )
            }
        }

        private fun subscribeDat(datSdkAgent: DatSdkAgentImpl, emitter: ObservableEmitter<DatResult>) {
            CoroutineScope(Dispatchers.IO).launch {
                emitter.onNext(
                    datSdkAgent.newDatAgent.getDat(false).let {
                        DatResult(it.datToken, it.asdkException)
                    }
                )
            }
        }
    }

    /**
     * Observable.create defers the work, so every subscription starts a new fetch.
     */
    override fun getDatToken(): Observable<DatResult> {
        return Observable.create { e ->
            subscribeDatToken(this, e)
        }
    }

    override fun getAkaDat(): Observable<DatResult> {
        return Observable.create { e ->
            subscribeAkaDat(this, e)
        }
    }

    /**
     * When canUseExistingDat is true, the clientId argument is ignored and the singleton's AKA
     * path is used. Otherwise a separate DatAgent is built for that clientId, with this instance's
     * environment and transId.
     */
    override fun fetchAkaDatForNetworkAuth(clientId: String, canUseExistingDat: Boolean, oAuthParams: HashMap<String, String>): Observable<DatResult> {
        return if (canUseExistingDat) {
            getAkaDat()
        } else {
            val agent = DatAgent(clientId, Environment.valueOf(environment), transId)
            Observable.create { e ->
                subscribeAkaDatForNetworkAuth(agent, e)
            }
        }
    }

    override fun getLDat(): Observable<DatResult> {
        return Observable.create { e ->
            subscribeLDat(this, e)
        }
    }

    /**
     * Each read of this property returns a new Observable, and each subscription triggers
     * getDat(false).
     */
    @get:Keep
    override val dat: Observable<DatResult>
        get() = Observable.create { e ->
            subscribeDat(this, e)
        }
    override val datForASDK: Observable<DatResult>
        get() = dat

    override fun getEnrichedDat(): Observable<DatResult> {
        return Observable.create { e ->
            subscribeEnrichedDat(this, e)
        }
    }

    /**
     * This returns the cached AKA DAT, not the stored EDAT.
     */
    override fun getCurrentEnrichedDat(): String {
        return getCurrentAka()
    }

    override fun getCurrentAka(): String {
        return getCachedDat(DATType.AKADat)
    }

    override fun getCurrentLDat(): String {
        return getCachedDat(DATType.LDat)
    }

    /**
     * The AKA DAT is preferred, and the L-DAT is used only when the AKA result is empty. Either
     * lookup may clear stale entries first.
     */
    override val currentDat: String
        get() {
            var datStr = getCachedDat(DATType.AKADat)
            if (datStr.isEmpty()) {
                datStr = getCachedDat(DATType.LDat)
            }
            return datStr
        }

    // 3 when an AKA DAT is cached, 1 when only an L-DAT is cached, 0 otherwise
    override val datType: Int
        get() = if (getCachedDat(DATType.AKADat).isNotEmpty()) 3 else if (getCachedDat(DATType.LDat).isNotEmpty()) 1 else 0

    /**
     * Only 1 maps to the L-DAT; 0, 3 and every other value read the AKA DAT.
     */
    override fun getCurrentDat(type: Int): String {
        return getCachedDat(getNewDatType(type))
    }

    /**
     * The config is copied field by field into a new NetworkAuthRequestConfig. Because the flow is
     * cold, each collect repeats the request.
     */
    override fun getNetworkAuthenticationToken(networkAuthRequestConfig: NetworkAuthRequestConfig): Flow<Any> {
        return flow {
            val networkAuthenticationToken = newDatAgent.getNetworkAuthenticationToken(
                NetworkAuthRequestConfig(
                    networkAuthRequestConfig.clientId,
                    networkAuthRequestConfig.oauthParams,
                    networkAuthRequestConfig.useCurrentDat,
                    networkAuthRequestConfig.fcmId
                )
            )

            // When a token is present, its fields are copied into a new NetworkAuthToken and
            // wrapped as success.
            networkAuthenticationToken.networkAuthToken?.let {
                emit(
                    SuccessResult(
                        NetworkAuthToken(
                            it.token,
                            it.tokenType,
                            it.tokenTtl,
                            it.userId,
                            it.tmobileId,
                            it.idTokens
                        )
                    )
                )
            } ?: run {
                // When there is no token, the agent's exception is emitted, falling back to
                // TMO_UNKNOWN_ERROR when that exception is null.
                emit(
                    ExceptionErrorResult(
                        networkAuthenticationToken.asdkException
                            ?: ASDKException(ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription)
                    )
                )
            }
        }.flowOn(Dispatchers.IO)
    }

    // Cached DAT of the given type; stored DATs are dropped once the device public key has changed
    private fun getCachedDat(type: DATType): String {
        // The L and E cases check both device keys, while the AKA case checks only the RSA key.
        // Example: if the DH key changed but the RSA key did not, an LDat read deletes the LDAT,
        // the EDAT and the server public key and returns "", while an AKADat read still returns
        // its cached value.
        return when (type) {
            DATType.LDat -> {
                if (hasDeviceAnyPublicKeyChanged()) {
                    return clearLandEDatAndReturnEmpty()
                }

                // A missing stored object and a null datStr both give "".
                val localDat = datPrefs.getLDAT() ?: return ""
                localDat.datStr ?: ""
            }

            DATType.EDat -> {
                if (hasDeviceAnyPublicKeyChanged()) {
                    return clearLandEDatAndReturnEmpty()
                }

                val enrichedPlainDat = datPrefs.getEDAT() ?: return ""
                enrichedPlainDat.datStr ?: ""
            }

            DATType.AKADat -> {
                if (hasDeviceRSAPublicKeyChanged()) {
                    return clearAKADatAndReturnEmpty()
                }

                val akadat = datPrefs.getAKADAT() ?: return ""
                akadat.datStr ?: ""
            }
        }
    }

    /**
     * Only the AKA entry is removed; the L-DAT, the E-DAT and the server key are untouched.
     */
    private fun clearAKADatAndReturnEmpty(): String {
        datPrefs.removeAKADAT()
        return ""
    }

    /**
     * The server public key is removed together with both DATs, so a later fetch starts without
     * any of them.
     */
    private fun clearLandEDatAndReturnEmpty(): String {
        datPrefs.removeServerPublicKey()
        datPrefs.removeEDAT()
        datPrefs.removeLDAT()
        return ""
    }

    private fun getNewDatType(type: Int): DATType {
        return if (type == 1) DATType.LDat else DATType.AKADat
    }

    private fun hasDeviceAnyPublicKeyChanged(): Boolean {
        return hasDeviceDHPublicKeyChanged() || hasDeviceRSAPublicKeyChanged()
    }

    private fun hasDeviceDHPublicKeyChanged(): Boolean {
        // If no key was ever saved, the stored value is null, so any non-null current encoding
        // counts as changed and triggers clearing.
        val currentPublicKey = DHKeyPairHelper.encodeDHPublicKey("NODE_JS_COMPATIBLE")
        val savedPublicKey = datPrefs.readString("com.valsaro.datsdk_device_pub_key_dh", null)
        return currentPublicKey != savedPublicKey
    }

    private fun hasDeviceRSAPublicKeyChanged(): Boolean {
        // This is the same comparison as the DH check, against the RSA entry; it alone guards the
        // AKA DAT.
        val currentPublicKey = RsaKeyPairHelper.getEncodedRSAPublicKey()
        val savedPublicKey = datPrefs.readString("com.valsaro.datsdk_device_pub_key_rsa", null)
        return currentPublicKey != savedPublicKey
    }

    override fun clearDat(context: Context) {
        // runBlocking holds the calling thread until clearAllDats finishes, so this should not be
        // called on the main thread.
        runBlocking {
            newDatAgent.clearAllDats()
        }
    }

    /**
     * Disconnecting does nothing here; no resources or subscriptions are released.
     */
    override fun disconnect() {}
    /**
     * This and getTransId return the same value, the transId fixed when the singleton was first
     * created.
     */
    override fun getTransID(): String {
        return transId
    }

    fun getTransId(): String {
        return transId
    }

    fun getClientId(): String {
        return clientId
    }

    fun getEnvironment(): String {
        return environment
    }
}
