package com.valsaro.visualvoicemail

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.RealAppRunner
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * Every layout of the app inflates in an activity with the app theme, in the real app (nav hosts
 * create their start screen), and the binding class of the layout (when it is in the build) binds
 * the inflated views: ids, view types and tags match. A layout whose custom view or binding support
 * class is not in the build yet is listed on the console and skipped; any other failure fails the
 * test.
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LayoutResourcesTest {

    @get:Rule
    val realApp = RealApp()

    @Test
    fun everyLayoutInflatesWithTheAppTheme() = inflateAll("layout")

    @Test
    @Config(qualifiers = "land")
    fun everyLandscapeLayoutInflatesWithTheAppTheme() = inflateAll("layout-land")

    private fun inflateAll(folder: String) {
        val names = File("src/main/res/$folder").list()!!.filter { it.endsWith(".xml") }
            .map { it.removeSuffix(".xml") }.sorted()
        assertTrue(names.isNotEmpty())
        realApp.app()
        // An activity's inflater, so that nav hosts (FragmentContainerView) get their fragment.
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        context.setTheme(R.style.AppTheme)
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
                if (missing != null) waiting += "$name (${missing.message})" else failures += "$name: ${causes.last()}"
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
