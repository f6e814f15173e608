/*
 * Registers Koin singletons for the network layer: header and remote-data helpers, Retrofit
 * service interfaces built from named Retrofit instances, the account API from its provider, and a
 * metric provider. Each definition is resolved when it is first requested.
 */
package com.valsaro.visualvoicemail.di

import com.valsaro.visualvoicemail.account.apiProvider.AccountApiProvider
import com.valsaro.visualvoicemail.account.apiServices.AccountApiServices
import com.valsaro.visualvoicemail.api.HeaderUtil
import com.valsaro.visualvoicemail.api.RemoteDataSource
import com.valsaro.visualvoicemail.api.VMSvcAPI
import com.valsaro.visualvoicemail.kafka.api.KafkaLogsApiService
import com.valsaro.visualvoicemail.metric.api.MetricApiProvider
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val apiModule = module {

    // api
    single { HeaderUtil(get(), get()) }
    single { RemoteDataSource(get(), get(), get()) }
    // Koin fails at first injection if no Retrofit is bound under the "vmsvc" qualifier.
    single { provideVoiceMailAPI(get(named("vmsvc"))) }
    single { provideAccountAPI(get<AccountApiProvider>()) }
    // Uses a separately qualified "kafka" Retrofit, so its base URL and client can differ from the
    // voicemail one.
    single { provideKafkaAPI(get(named("kafka"))) }
    single {
        MetricApiProvider(
            get(),
            get(),
            get(),
            get()
        )
    }
}

private fun provideVoiceMailAPI(retrofit: Retrofit): VMSvcAPI {
    return retrofit.create(VMSvcAPI::class.java)
}

/**
 * Delegates to the provider rather than Retrofit, so whatever the provider returns becomes the
 * shared singleton.
 */
private fun provideAccountAPI(accApi: AccountApiProvider): AccountApiServices {
    return accApi.getAccountApiServices()
}

private fun provideKafkaAPI(retrofit: Retrofit): KafkaLogsApiService {
    return retrofit.create(KafkaLogsApiService::class.java)
}
