package com.valsaro.visualvoicemail.view.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity

import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

import org.immutables.value.internal.`$processor$`.meta.d_2

/**
 * Logs the launcher class name and hands off to [SetupActivity].
 */
open class BaseLauncherActivity : AppCompatActivity() {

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
        val packageName = applicationContext.packageName
        val launchIntent = applicationContext.packageManager.getLaunchIntentForPackage(packageName)
        val className = launchIntent?.getComponent()?.getClassName()
        Timber.tag(TAG).d("Launcher class name", Jargs.string("className", className))
        startActivity(Intent(applicationContext, SetupActivity::class.java))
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

    companion object {
        private const val TAG = "BaseLauncherActivity"
    }

}
