/*
 * Has no screen of its own and acts only on the data URI of the intent that started it. If a URI
 * is present, onCreate counts a metric and opens the dialer with that URI. It then finishes either
 * way. MetricOperations is injected lazily by Koin, so it is resolved only when a URI is first
 * handled. As in the other activities, every touch, configuration and lifecycle override reports
 * to InstrumentationCallbacks first.
 */
package com.valsaro.visualvoicemail.view.ui.activity

import android.app.TaskStackBuilder
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.metric.MetricOperations

import org.koin.android.ext.android.inject

class CallActionActivity : AppCompatActivity() {

    /**
     * A lazy Koin delegate, so it is resolved on first access inside doDialAction and never
     * touched when the intent has no URI.
     */
    private val metricOperations: MetricOperations by inject()

    // Touch, configuration and lifecycle events are reported before the superclass handles them.
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        InstrumentationCallbacks.dispatchTouchEventCalled(this, event)
        return super.dispatchTouchEvent(event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        InstrumentationCallbacks.onConfigurationChangedCalled(this, newConfig)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        InstrumentationCallbacks.onCreateCalled(this, savedInstanceState)
        super.onCreate(savedInstanceState)

        // Runs before finish(), so the dialer is started while this activity is still alive.
        doDialAction()
        // Called whether or not a URI was present, so this activity never stays on screen.
        finish()
    }

    override fun onDestroy() {
        InstrumentationCallbacks.onDestroyCalled(this)
        super.onDestroy()
    }

    override fun onPause() {
        InstrumentationCallbacks.onPauseCalled(this)
        super.onPause()
    }

    override fun onRestart() {
        InstrumentationCallbacks.onRestartCalled(this)
        super.onRestart()
    }

    override fun onResume() {
        InstrumentationCallbacks.onResumeCalled(this)
        super.onResume()
    }

    override fun onStart() {
        InstrumentationCallbacks.onStartCalled(this)
        super.onStart()
    }

    override fun onStop() {
        InstrumentationCallbacks.onStopCalled(this)
        super.onStop()
    }

    /**
     * When the intent carries no data URI, nothing is counted and no activity is started.
     */
    private fun doDialAction() {
        val uri: Uri? = getIntent().getData()
        if (uri != null) {
            // Counted once per handled intent with a URI, and before the dialer launch.
            metricOperations.incrementMetricCounter("notification.call")
            val startDialer = Intent(Intent.ACTION_DIAL)
            // NEW_TASK together with CLEAR_TASK clears any existing task for the dialer before it
            // starts, so it opens fresh rather than on top of an older dialer state.
            startDialer.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startDialer.data = uri
            // addNextIntentWithParentStack puts any parent activities the dialer declares ahead of
            // it, so Back goes up through them. startActivities then launches the whole stack from
            // the application context.
            TaskStackBuilder.create(applicationContext)
                .addNextIntentWithParentStack(startDialer)
                .startActivities()
        }
    }
}
