package com.valsaro.visualvoicemail.view.ui.activity

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.sim.SimSwapManager
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.vvm.application.activity.setup.WelcomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The app's activities start under the app itself (VvmKoinApplication on a device played by the
 * start command's Host, with the stand-ins on loopback).
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ActivitiesStartTest {
    @get:Rule val realApp = RealApp()
    private lateinit var app: Application

    @Before
    fun startTheApp() {
        app = realApp.app()
    }

    /**
     * One start of the app serves every activity: the app's singletons (databases, WorkManager)
     * live as long as the test process.
     */
    @Test
    fun activitiesStartAndBaseActivityGuardsTheSimSwapScreens() {
        // The launcher hands over to set-up, which shows its first screen.
        val launcher = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertTrue(launcher.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SetupActivity::class.java.name, next.component!!.className)
        val setup = Robolectric.buildActivity(SetupActivity::class.java, next).setup().get()
        idle()
        assertEquals(R.id.setupMainFragment, setup.findNavController(R.id.nav_host_setup_fragment).currentDestination!!.id)
        assertNotNull(setup.findViewById(R.id.setupLayout))

        // A call action from a voicemail notification is counted and hands the number on.
        val call = Intent(app, CallActionActivity::class.java).setData(Uri.parse("tel:+15550001111"))
        assertTrue(Robolectric.buildActivity(CallActionActivity::class.java, call).setup().get().isFinishing)
        val metrics = GlobalContext.get().get<MetricOperations>()
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline &&
            runBlocking { metrics.getMetricsBatch() }.none { it.metricId == "vvm.notification.call" }
        ) {
            Thread.sleep(20)
        }
        assertTrue(runBlocking { metrics.getMetricsBatch() }.any { it.metricId == "vvm.notification.call" })

        // The main screen opens on the inbox. (Not made visible: activity_main's nav host is
        // wrap_content high, which the inbox's DrawerLayout refuses when measured.)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().get()
        idle()
        val nav = main.findNavController(R.id.nav_host_main_fragment)
        assertEquals(R.id.inboxMainFragment, nav.currentDestination!!.id)
        assertNotNull(main.findViewById(R.id.messagesLayout))

        // SIM-swap states lead to their screens once each, and back when the SIM is the same.
        val simSwap = main.baseViewModel.simSwapManager.simSwapStateListener!!
        simSwap.onSimSwapStateChanged(SimSwapManager.SimSwapState.SimNotDetected.value)
        idle()
        simSwap.onSimSwapStateChanged(SimSwapManager.SimSwapState.SimNotDetected.value)
        idle()
        assertEquals(R.id.simNotDetectedFragment, nav.currentDestination!!.id)
        assertEquals(1, nav.currentBackStack.value.count { it.destination.id == R.id.simNotDetectedFragment })
        simSwap.onSimSwapStateChanged(SimSwapManager.SimSwapState.SimNotChanged.value)
        idle()
        assertEquals(R.id.inboxMainFragment, nav.currentDestination!!.id)

        simSwap.onSimSwapStateChanged(SimSwapManager.SimSwapState.VerifyMsisdn.value)
        idle()
        assertEquals(R.id.newSimAuthenticatingDialogFragment, nav.currentDestination!!.id)
        simSwap.onSimSwapStateChanged(SimSwapManager.SimSwapState.NewSimDetected.value)
        idle()
        // The authenticating dialog gives way to the new-SIM dialog.
        assertEquals(R.id.newSimDetectedDialogFragment, nav.currentDestination!!.id)
        assertEquals(0, nav.currentBackStack.value.count { it.destination.id == R.id.newSimAuthenticatingDialogFragment })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
