/*
 * Wires Koin singletons for three HTTP back ends: a vmsvc Retrofit, an AccountApiProvider and a
 * kafka Retrofit. One logging interceptor and one kotlinx Json instance are shared. Each back end
 * gets its own OkHttp client with 20-second connect and 60-second read timeouts and optional
 * certificate pinning. The vmsvc and kafka bindings are told apart by named qualifiers, so each
 * get(named(...)) must match the qualifier of the single it wants. Base URLs are read from
 * RemoteConfig when Koin first builds each singleton.
 */
package com.valsaro.visualvoicemail.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.valsaro.visualvoicemail.account.apiProvider.AccountApiProvider
import com.valsaro.visualvoicemail.api.DatTokenUnauthorizedResponseInterceptor
import com.valsaro.visualvoicemail.api.SitTokenUnauthorizedResponseInterceptor
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.remoteconfig.RemoteConfig
import com.valsaro.visualvoicemail.utils.TMOCertificatePinner
import com.google.gson.Gson
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val retrofitModule = module {

    single<HttpLoggingInterceptor> {
        HttpLoggingInterceptor { message ->
            if (message.contains("\ufffd")) {
                HttpLoggingInterceptor.Logger.DEFAULT.log("---binary data----")
            } else {
                // Keep audio payloads out of the log
                val messageStr = if (message.contains("audiopayload"))
                    // The non-greedy pattern replaces each "audiopayload" string value up to its
                    // next quote, e.g. {"audiopayload":"AAAA","id":1} is logged as
                    // {"audiopayload":"---redacted payload---","id":1}.
                    message.replace("\"audiopayload\":\".*?\"".toRegex(), "\"audiopayload\":\"---redacted payload---\"")
                else message
                HttpLoggingInterceptor.Logger.DEFAULT.log(messageStr)
            }
        }.apply { level = HttpLoggingInterceptor.Level.BASIC }
    }

    single<Json> {
        Json {
            // Lenient parsing accepts unquoted keys and values, unknown keys are skipped, and with
            // coerceInputValues a null or unknown enum value for a non-null property that has a
            // default falls back to that default.
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
    }

    single<Converter.Factory> {
        // Lets an empty response body come back as null instead of being handed to the JSON
        // parser.
        object: Converter.Factory() {
            override fun responseBodyConverter(
                type: Type,
                annotations: Array<out Annotation>,
                retrofit: Retrofit
            ): Converter<ResponseBody, *>? {
                // nextResponseBodyConverter skips this factory and returns the next factory that
                // can handle the type, which in the vmsvc Retrofit is the JSON factory registered
                // after it.
                val delegate: Converter<ResponseBody, *> =
                    retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
               // Only a Content-Length of exactly 0 yields null, and any other length, including
               // -1 for unknown, goes to the delegate.
               return Converter<ResponseBody, Any> { body ->
                   if (body.contentLength() == 0L) null else delegate.convert(body)
               }
            }
        }
    }

    single<SitTokenUnauthorizedResponseInterceptor> {
        SitTokenUnauthorizedResponseInterceptor(get())
    }

    single<DatTokenUnauthorizedResponseInterceptor> {
        DatTokenUnauthorizedResponseInterceptor(get(),get())
    }

    single<OkHttpClient>(named("vmsvc")) {
        provideOkHttpClientForVmsvc(
            loggingInterceptor = get(),
            interceptor = get()
        )
    }

    single<Retrofit>(named("vmsvc")) {
        provideRetrofitInstanceForVmsvc(
            client = get(named("vmsvc")),
            json = get(),
            converterFactory = get(),
            remoteConfig = get()
        )
    }

    single<AccountApiProvider> {
        provideRetrofitInstanceForAccount(
            loggingInterceptor = get(),
            json = get(),
            interceptor = get(),
            remoteConfig = get()
        )
    }

    single<Interceptor>(named("kafka")) {
        provideKafkaAuthInterceptor(
            internalPref = get()
        )
    }

    single<OkHttpClient>(named("kafka")) {
        provideOkHttpClientForKafka(
            authInterceptor = get(named("kafka")),
            loggingInterceptor = get(),
            datTokenInterceptor = get()
        )
    }

    single<Retrofit>(named("kafka")) {
        provideRetrofitInstanceForKafka(
            client = get(named("kafka")),
            remoteConfig = get()
        )
    }
}

private fun provideKafkaAuthInterceptor(
    internalPref: Prefs
): Interceptor {
    // Adds "Authorization: Bearer <token>" to every kafka request, using the current datToken
    // value from Prefs.
    return Interceptor { chain ->
        val request = chain.request()

        val requestBuilder = request.newBuilder()
        // runBlocking holds the OkHttp calling thread until the datToken flow emits its first
        // value, so a flow that never emits stalls the request.
        val datToken = "Bearer " + runBlocking(Dispatchers.IO) {
            internalPref.datToken.first()
        }

        requestBuilder.addHeader("Authorization", datToken)
        checkNotNull(requestBuilder)

        chain.proceed(requestBuilder.build())
    }
}

private fun provideOkHttpClientForKafka(
    authInterceptor: Interceptor,
    loggingInterceptor: HttpLoggingInterceptor,
    datTokenInterceptor: DatTokenUnauthorizedResponseInterceptor
): OkHttpClient {
    val builder = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(authInterceptor)
        .addInterceptor(datTokenInterceptor)
        .addInterceptor(loggingInterceptor)
    // When getPinner returns null, the client keeps the default certificate checks.
    TMOCertificatePinner.getPinner()?.let {
        builder.certificatePinner(it)
    }
    return builder.build()
}

private fun provideOkHttpClientForVmsvc(
    loggingInterceptor: HttpLoggingInterceptor,
    interceptor: SitTokenUnauthorizedResponseInterceptor
): OkHttpClient {
    val builder = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(interceptor)
        .addInterceptor(loggingInterceptor)
    TMOCertificatePinner.getPinner()?.let {
        builder.certificatePinner(it)
    }
    return builder.build()
}

private fun provideRetrofitInstanceForAccount(
    loggingInterceptor: HttpLoggingInterceptor,
    json: Json,
    interceptor: SitTokenUnauthorizedResponseInterceptor,
    remoteConfig: RemoteConfig
    ) : AccountApiProvider {
    // AccountApiProvider receives the shared logger, Json, interceptor and config rather than a
    // ready-built client.
    return AccountApiProvider(
        loggingInterceptor = loggingInterceptor,
        json = json,
        sitTokenUnauthorizedResponseInterceptor = interceptor,
        remoteConfig = remoteConfig
    )
}

private fun provideRetrofitInstanceForVmsvc(
    client: OkHttpClient,
    json: Json,
    converterFactory: Converter.Factory,
    remoteConfig: RemoteConfig
): Retrofit {
    val contentType = "application/json".toMediaType()
    return Retrofit.Builder()
        .baseUrl("${remoteConfig.VM_SERVICE_ENDPOINT}/")
        .addConverterFactory(converterFactory)
        .addConverterFactory(json.asConverterFactory(contentType))
        .client(client)
        .build()
}

private fun provideRetrofitInstanceForKafka(
    client: OkHttpClient,
    remoteConfig: RemoteConfig
): Retrofit {
    val builder = Retrofit.Builder()
    builder.baseUrl("${remoteConfig.KAFKA_ENDPOINT}/")
    // The kafka Retrofit parses with a fresh Gson instead of the shared Json and has no empty-body
    // handling.
    builder.addConverterFactory(GsonConverterFactory.create(Gson()))
    builder.client(client)
    return builder.build()
}
