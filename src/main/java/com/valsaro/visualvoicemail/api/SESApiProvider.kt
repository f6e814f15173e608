/*
 * Hands out SESApiService instances and can rebind them to a given Network so SES traffic leaves
 * through that network's sockets. setSESApiService swaps the current client and Retrofit pair, and
 * getSESApiService builds from whichever pair is current, so the set call must come first for the
 * binding to apply.
 */
package com.valsaro.visualvoicemail.api

import android.net.Network
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import java.net.SocketException
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class SESApiProvider(private val retrofit: Retrofit, private val okHttpClient: OkHttpClient) {
    private var newOkHttpClient = okHttpClient
    private var newRetrofit = retrofit

    fun getSESApiService(): SESApiService {
        Timber.tag("SesApiProvider").d("socket used by current client", Jargs.string("socket: ", newOkHttpClient.socketFactory.toString()))
        return newRetrofit.create(SESApiService::class.java)
    }

    /**
     * Each call rebuilds from the constructor's client and Retrofit rather than from a previous
     * override; a null network leaves the current pair untouched, and a SocketException is only
     * logged.
     */
    fun setSESApiService(network: Network?) {
        Timber.tag("SesApiProvider").d("init SES client")
        if (network != null) {
            try {
                Timber.tag("SesApiProvider").d("obtained cellular network for IP Auth")
                newOkHttpClient = okHttpClient.newBuilder().socketFactory(network.socketFactory).build()
                newRetrofit = retrofit.newBuilder().client(newOkHttpClient).build()
            } catch (e: SocketException) {
                Timber.tag("SesApiProvider").e("could not create http client", Jargs.exception("SocketException", e))
            }
        }
    }
}
