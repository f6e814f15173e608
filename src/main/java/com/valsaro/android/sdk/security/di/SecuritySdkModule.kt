/*
 * Builds the Koin module that wires the security SDK together: logging, JSON parsing, the HTTP
 * stack, the device API, auth managers, storage, connectivity and the agent. Each single is
 * created lazily on its first request and then reused, and its configuration is read from
 * SecuritySdkInitializer at that moment, so that object must be filled in before anything resolves
 * from this module. Requests pass through OkHttpClient and its interceptors into Retrofit, which
 * produces GenericDevicesService for DeviceRemoteDataSource.
 */
package com.valsaro.android.sdk.security.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.valsaro.android.sdk.security.api.GenericDevicesService
import com.valsaro.android.sdk.security.api.ApplicationCategoryInterceptor
import com.valsaro.android.sdk.security.api.DeviceRemoteDataSource
import com.valsaro.android.sdk.security.api.GzipRequestInterceptor
import com.valsaro.android.sdk.security.auth.FastAkaAuthManager
import com.valsaro.android.sdk.security.auth.FullAkaAuthManager
import com.valsaro.android.sdk.security.auth.IpAuthManager
import com.valsaro.android.sdk.security.connectivity.Connectivity
import com.valsaro.android.sdk.security.main.SecurityAgent
import storage.AuthStorage
import nai.Logger2
import nai.NaiUtils
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import android.app.Application
import java.util.concurrent.TimeUnit

public val securitySdkModule =
    module {
        single<Logger2> { NaiUtils }
        single<HttpLoggingInterceptor> {
            // Debug builds log headers and bodies, and other builds log only request and response
            // lines, so payloads stay out of release logs.
            val isDebugBuild = SecuritySdkInitializer.isDebug
            return@single HttpLoggingInterceptor(
                HttpLogger(),
            ).also {
                it.level =
                    if (isDebugBuild) {
                        HttpLoggingInterceptor.Level.BODY
                    } else {
                        HttpLoggingInterceptor.Level.BASIC
                    }
            }
        }

        // Lenient strictness lets the converter accept server JSON that strict parsing would
        // reject.
        single<Gson> {
            GsonBuilder()
                .setStrictness(Strictness.LENIENT)
                .create()
        }

        // Application interceptors run in the order added, so logging sees the request after the
        // gzip interceptor has changed it. The network interceptor runs only for real network
        // calls, once per attempt. Connect and read timeouts are 20 seconds each, and the write
        // timeout keeps the OkHttp default.
        single<OkHttpClient> {
            OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(get<GzipRequestInterceptor>())
                .addNetworkInterceptor(get<ApplicationCategoryInterceptor>())
                .addInterceptor(get<HttpLoggingInterceptor>())
                .build()
        }

        // Retrofit throws at build time if the endpoint is not a valid HTTP URL or its path does
        // not end in a slash.
        single<Retrofit> {
            Retrofit.Builder()
                .baseUrl(SecuritySdkInitializer.endpoint)
                .addConverterFactory(GsonConverterFactory.create(get<Gson>()))
                .client(get<OkHttpClient>())
                .build()
        }

        single<GenericDevicesService> {
            get<Retrofit>().create(GenericDevicesService::class.java)
        }

        single<DeviceRemoteDataSource> {
            DeviceRemoteDataSource(get<GenericDevicesService>())
        }

        // The app and device values are copied in once, when this singleton is first created, so
        // later changes to SecuritySdkInitializer do not reach it.
        single<GzipRequestInterceptor> {
            GzipRequestInterceptor(
                SecuritySdkInitializer.applicationCategory,
                SecuritySdkInitializer.appName,
                SecuritySdkInitializer.clientId,
                SecuritySdkInitializer.manufacturer,
                SecuritySdkInitializer.model,
                SecuritySdkInitializer.osVersion,
                SecuritySdkInitializer.appBuildVersion,
                SecuritySdkInitializer.isSecure,
            )
        }
        // Using the application context keeps this long-lived singleton from holding on to an
        // Activity.
        single<AuthStorage> { AuthStorage(androidContext().applicationContext) }

        single<Connectivity> { Connectivity(androidContext().applicationContext) }

        single<ApplicationCategoryInterceptor> {
            val applicationCategory = SecuritySdkInitializer.applicationCategory
            ApplicationCategoryInterceptor(applicationCategory)
        }

        // Each untyped get() resolves by the parameter's declared type. Resolution throws when
        // this singleton is first requested if any of those types has no definition in a loaded
        // module.
        single<IpAuthManager> {
            IpAuthManager(
                apiClient = get(),
                authTypeHandler = get(),
                clientId = SecuritySdkInitializer.clientId,
                defaultServiceName = SecuritySdkInitializer.serviceName,
            )
        }
        single<FastAkaAuthManager> {
            FastAkaAuthManager(
                apiClient = get(),
                authStorage = get(),
                clientId = SecuritySdkInitializer.clientId,
                defaultServiceName = SecuritySdkInitializer.serviceName,
            )
        }
        single<FullAkaAuthManager> {
            FullAkaAuthManager(
                context = androidContext(),
                crypto = get(),
                apiClient = get(),
                preferences = get(),
                clientId = SecuritySdkInitializer.clientId,
                defaultServiceName = SecuritySdkInitializer.serviceName,
            )
        }

        // The six get() calls are matched to constructor parameters by position and type. The cast
        // throws if the application context is not an Application.
        single<SecurityAgent> {
            SecurityAgent(
                androidContext().applicationContext as Application,
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
