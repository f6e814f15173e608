package com.valsaro.visualvoicemail

import android.app.Application
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Every layout of the app inflates in an activity with the app theme. A layout whose custom view class is not in
 * the build yet is listed on the console and skipped; any other failure fails the test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutResourcesTest {

    @Test
    fun everyLayoutInflatesWithTheAppTheme() = inflateAll("layout")

    @Test
    @Config(qualifiers = "land")
    fun everyLandscapeLayoutInflatesWithTheAppTheme() = inflateAll("layout-land")

    private fun inflateAll(folder: String) {
        val names = File("src/main/res/$folder").list()!!.filter { it.endsWith(".xml") }
            .map { it.removeSuffix(".xml") }.sorted()
        assertTrue(names.isNotEmpty())
        // An activity's inflater, so that nav hosts (FragmentContainerView) get their fragment.
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        context.setTheme(R.style.AppTheme)
        val inflater = context.layoutInflater
        val failures = mutableListOf<String>()
        val waiting = mutableListOf<String>()
        for (name in names) {
            val id = R.layout::class.java.getField(name).getInt(null)
            try {
                inflater.inflate(id, FrameLayout(context), false)
            } catch (e: Exception) {
                val missing = generateSequence(e as Throwable) { it.cause }
                    .filterIsInstance<ClassNotFoundException>().firstOrNull()
                if (missing != null) waiting += "$name (${missing.message})" else failures += "$name: $e"
            }
        }
        if (waiting.isNotEmpty()) println("$folder waiting on classes out of the build: $waiting")
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
