package com.valsaro.datsdk.dat

import androidx.annotation.Keep
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthRequestConfig
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthResponse

/**
 * Kept so host apps can call this public interface by its declared names.
 */
@Keep
interface DatAgent {

    /**
     * Returns a DAT
     *
     * @param akaPreference if true use AKA-based flow where applicable
     * @return [DatResponse]
     */
    suspend fun getDat(akaPreference: Boolean = false): DatResponse

    suspend fun getEDat(): DatResponse

    suspend fun getLDat(): DatResponse

    /**
     * forceFetch defaults to false when the caller omits it.
     */
    suspend fun getAKADat(
        forceFetch: Boolean = false
    ): DatResponse

    suspend fun getNetworkDAT(): DatResponse

    suspend fun getNetworkAuthenticationToken(
        networkAuthRequestConfig: NetworkAuthRequestConfig
    ): NetworkAuthResponse

    /**
     * Clears all DATs.
     */
    suspend fun clearAllDats()
}
