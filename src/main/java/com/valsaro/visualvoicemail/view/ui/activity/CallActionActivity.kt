package com.valsaro.visualvoicemail.view.ui.activity

import android.app.TaskStackBuilder
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity

import com.valsaro.visualvoicemail.metric.MetricOperations

import org.immutables.value.internal.`$processor$`.meta.d_2
import org.koin.android.ext.android.inject

class CallActionActivity : AppCompatActivity() {

    private val metricOperations: MetricOperations by inject()

    // Touch, configuration and lifecycle events are reported before the superclass handles them.
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        d_2.j(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        d_2.K(this)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        d_2.Q(this, 0)
        super.onCreate(savedInstanceState)

        doDialAction()
        finish()
    }

    override fun onDestroy() {
        d_2.Q(this, 6)
        super.onDestroy()
    }

    override fun onPause() {
        d_2.Q(this, 3)
        super.onPause()
    }

    override fun onRestart() {
        d_2.Q(this, 5)
        super.onRestart()
    }

    override fun onResume() {
        d_2.L(this)
        super.onResume()
    }

    override fun onStart() {
        d_2.Q(this, 1)
        super.onStart()
    }

    override fun onStop() {
        d_2.Q(this, 4)
        super.onStop()
    }

    private fun doDialAction() {
        val uri: Uri? = getIntent().getData()
        if (uri != null) {
            metricOperations.incrementMetricCounter("notification.call")
            val startDialer = Intent(Intent.ACTION_DIAL)
            startDialer.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startDialer.data = uri
            TaskStackBuilder.create(applicationContext)
                .addNextIntentWithParentStack(startDialer)
                .startActivities()
        }
    }
}
