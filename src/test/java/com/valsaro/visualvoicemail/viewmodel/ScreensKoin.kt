package com.valsaro.visualvoicemail.viewmodel

import android.app.Application
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.data.database.entity.AuthData
import com.valsaro.visualvoicemail.di.accountModule
import com.valsaro.visualvoicemail.di.apiModule
import com.valsaro.visualvoicemail.di.audioModule
import com.valsaro.visualvoicemail.di.authModule
import com.valsaro.visualvoicemail.di.dataModule
import com.valsaro.visualvoicemail.di.eUiccManagerModule
import com.valsaro.visualvoicemail.di.externalScopeModule
import com.valsaro.visualvoicemail.di.featureLookupModule
import com.valsaro.visualvoicemail.di.greetingModule
import com.valsaro.visualvoicemail.di.importExportModule
import com.valsaro.visualvoicemail.di.kafkaModule
import com.valsaro.visualvoicemail.di.metricModule
import com.valsaro.visualvoicemail.di.myAccountModule
import com.valsaro.visualvoicemail.di.preferenceModule
import com.valsaro.visualvoicemail.di.retrofitModule
import com.valsaro.visualvoicemail.di.utilityModule
import com.valsaro.visualvoicemail.di.viewModelModule
import com.valsaro.visualvoicemail.di.voicemailsModule
import com.valsaro.visualvoicemail.di.workManagerModule
import com.valsaro.visualvoicemail.start.Host
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.io.Closeable

/**
 * The app's Koin modules on a device as the host sets it up, with the stand-ins on loopback and a
 * signed-in line (a SIT token the stand-ins accept), so the view models come from Koin as the
 * screens get them.
 */
internal class ScreensKoin : Closeable {
    val host: Host = Host.start(null)
    val app: Application = ApplicationProvider.getApplicationContext()
    val koin: Koin

    init {
        WorkManagerImpl.setDelegate(null)
        FirebaseApp.clearInstancesForTest()
        // An installed app is signed; the request headers name its signing certificates.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
            SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature("00"))) }
        host.beforeApplicationOnCreate(app)
        koin = startKoin {
            androidContext(app)
            modules(
                dataModule, retrofitModule, apiModule, kafkaModule, metricModule,
                utilityModule, accountModule, viewModelModule, preferenceModule,
                authModule, audioModule, featureLookupModule, workManagerModule, importExportModule,
                greetingModule, voicemailsModule, eUiccManagerModule, externalScopeModule, myAccountModule
            )
        }.koin
        // The line signed in earlier: its SIT token is stored, and the VM service takes it.
        runBlocking {
            koin.get<AuthDataRepository>().insertAuthData(AuthData(Host.SUB_ID, host.mailbox.msisdn, "sit-token", null, true))
        }
        host.standIns.vmService.setTokenCheck { it == "sit-token" }
    }

    inline fun <reified T : Any> get(): T = koin.get()

    /** Runs the main looper (view-model work) until [done] holds, as the device would. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    override fun close() {
        stopKoin()
        host.close()
    }
}
