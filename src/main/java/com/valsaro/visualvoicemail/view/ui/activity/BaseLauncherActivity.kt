/*
 * Redirects straight to SetupActivity when created: onCreate looks up this package's launch
 * intent, logs the class name of the component it resolves to, starts SetupActivity and finishes
 * itself. Every touch, configuration and lifecycle override reports the event to
 * InstrumentationCallbacks before the superclass handles it. The class is open, so a subclass
 * inherits both the redirect and the reporting.
 */
package com.valsaro.visualvoicemail.view.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

/**
 * Logs the launcher class name and hands off to [SetupActivity].
 */
open class BaseLauncherActivity : AppCompatActivity() {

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
        val packageName = applicationContext.packageName
        // getLaunchIntentForPackage can return null when the package has no launcher entry.
        val launchIntent = applicationContext.packageManager.getLaunchIntentForPackage(packageName)
        // The ?. chain turns a missing launch intent or component into a null className rather
        // than an exception, and the log line then records null.
        val className = launchIntent?.getComponent()?.getClassName()
        Timber.tag(TAG).d("Launcher class name", Jargs.string("className", className))
        // Uses the application context, so the new activity does not depend on this one, which is
        // finished on the next line.
        startActivity(Intent(applicationContext, SetupActivity::class.java))
        // Finishing right after starting SetupActivity keeps this activity off the back stack, so
        // Back from setup never comes back here.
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

    companion object {
        private const val TAG = "BaseLauncherActivity"
    }

}
