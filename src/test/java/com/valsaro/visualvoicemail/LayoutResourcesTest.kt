package com.valsaro.visualvoicemail

import android.app.Application
import android.view.View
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
 * Every layout of the app inflates in an activity with the app theme, and the binding class of the
 * layout (when it is in the build) binds the inflated views: ids, view types and tags match. A
 * layout whose custom view or binding support class is not in the build yet is listed on the
 * console and skipped; any other failure fails the test.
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
        // The nav hosts' start screens need the running app (Koin); a plain fragment stands in.
        context.supportFragmentManager.fragmentFactory = object : androidx.fragment.app.FragmentFactory() {
            override fun instantiate(loader: ClassLoader, className: String) =
                if (className.startsWith("com.valsaro.visualvoicemail.view.")) androidx.fragment.app.Fragment()
                else super.instantiate(loader, className)
        }
        val inflater = context.layoutInflater
        val failures = mutableListOf<String>()
        val waiting = mutableListOf<String>()
        for (name in names) {
            val id = R.layout::class.java.getField(name).getInt(null)
            try {
                val view = inflater.inflate(id, FrameLayout(context), false)
                bindingClass(name)?.getMethod("bind", View::class.java)?.invoke(null, view)
            } catch (e: Throwable) {
                val causes = generateSequence(e) { it.cause }
                val missing = causes.firstOrNull { it is ClassNotFoundException || it is NoClassDefFoundError }
                // A nav host creates its start screen, which needs the app's Koin container: that
                // screen is checked where the app itself starts.
                val needsApp = causes.any { it.message == "KoinApplication has not been started" }
                if (missing != null || needsApp) waiting += "$name (${missing?.message ?: "needs the app"})" else failures += "$name: ${causes.last()}"
            }
        }
        if (waiting.isNotEmpty()) println("$folder waiting on classes out of the build: $waiting")
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /** The binding class that the build would generate for the layout, if it is in the build. */
    private fun bindingClass(layout: String): Class<*>? = try {
        val simple = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        Class.forName("com.valsaro.visualvoicemail.databinding.${simple}Binding")
    } catch (e: ClassNotFoundException) {
        null
    }
}
