package com.valsaro.pr.eventcollector

import android.Manifest
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import com.google.gson.JsonParser
import com.valsaro.remmodule.REMPrefs
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.start.awaitTrue
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.start.RealApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Entry points of the vendored SDKs on the started app: the DAT SDK's REM reporting, and the event
 * collector's tickle job and receiver as the manifest declares them for the system to run.
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SdkEntryPointsTest {
    @get:Rule val real = RealApp()

    private fun start(): Application {
        return real.app()
    }

    @Test
    fun theDatFetchAtStartIsReportedToTheRemServiceSignedWithThatDat() {
        start()
        val dat = real.host().standIns.dat
        val prefs = GlobalContext.get().get<Prefs>()
        awaitTrue("the DAT fetched at start") { runBlocking { prefs.datToken.first() } in dat.issuedTokens() }
        awaitTrue("the REM report") { dat.requests().any { it.path.endsWith("/report") } }

        // One report for each DAT request (the start and its workers may each ask for one).
        for (report in dat.requests().filter { it.path.endsWith("/report") }) {
            assertTrue(report.header("authorization") in dat.issuedTokens())
            assertEquals(3, report.header("x-authorization")!!.split(".").size)
            val body = JsonParser.parseString(report.text()).asJsonObject
            assertEquals("dat_token", body["flow"].asString)
            assertEquals("success", body["status"].asString)
        }
        // Taken by the service, so nothing is kept to be sent again.
        assertNull(REMPrefs.getInstance().readString("failed_dat_rem", null))
    }

    @Test
    fun theTickleJobAndItsReceiverAreDeclaredForTheSystemAndRunAsTheAppIsSetUp() {
        val app = start()
        val scheduler = app.getSystemService(JobScheduler::class.java)
        TickleEventManagerJobService.scheduleTickleJobService(app)
        TickleEventManagerJobService.scheduleTickleJobService(app)

        // One pending tickle job, for a service that only the job scheduler may bind; it survives
        // a reboot, which the app's boot permission allows.
        val job: JobInfo = scheduler.allPendingJobs.single { it.id == TickleEventManagerJobService.TICKLE_JOB_ID }
        assertTrue(job.isPersisted)
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        assertTrue(Manifest.permission.RECEIVE_BOOT_COMPLETED in requested)
        val service = app.packageManager.getServiceInfo(job.service, 0)
        assertEquals(Manifest.permission.BIND_JOB_SERVICE, service.permission)
        assertFalse(service.exported)
        val receiver = app.packageManager.getReceiverInfo(ComponentName(app, TickleEventManagerReceiver::class.java), 0)
        assertFalse(receiver.exported)

        // The system runs the job: the app never starts the connection SDK, so there is no
        // collector to tickle and the job ends at once.
        val running = Robolectric.buildService(TickleEventManagerJobService::class.java).create().get()
        assertFalse(running.onStartJob(jobParameters()))
        // The receiver as the system makes it from the manifest has no job to finish.
        TickleEventManagerReceiver().onReceive(app, Intent(EventCollector.CYCLE_COMPLETE))
    }
}

/** JobParameters has no public constructor; the system builds them for a started job. */
internal fun jobParameters(): JobParameters {
    val constructor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
    constructor.isAccessible = true
    val args = constructor.parameterTypes.map {
        when (it) {
            Int::class.javaPrimitiveType -> TickleEventManagerJobService.TICKLE_JOB_ID
            Boolean::class.javaPrimitiveType -> false
            Long::class.javaPrimitiveType -> 0L
            else -> null
        }
    }
    return constructor.newInstance(*args.toTypedArray()) as JobParameters
}
