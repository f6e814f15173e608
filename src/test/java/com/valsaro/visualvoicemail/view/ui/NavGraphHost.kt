package com.valsaro.visualvoicemail.view.ui

import android.app.Dialog
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.valsaro.visualvoicemail.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * An activity with the app theme holding a nav host with one of the app's graphs. The graph's
 * start destination (and any other screen named) keeps its id and actions but shows a plain
 * fragment, so the destinations under test are reached through the same actions and Directions as
 * in the app, without those screens' own dependencies.
 */
internal class NavGraphHost(graphId: Int, vararg plainDestinations: Int) {
    val activity: AppCompatActivity
    val host = NavHostFragment()
    val navController: NavController

    init {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        navController = host.navController
        val graph = navController.navInflater.inflate(graphId)
        for (id in plainDestinations + graph.startDestinationId) {
            (graph.findNode(id) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        }
        navController.graph = graph
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The fragment now shown for the current destination. */
    fun current(): Fragment = host.childFragmentManager.fragments.last()

    /** The dialog of the current dialog destination, once it shows. */
    fun currentDialog(): Dialog {
        val dialog = (current() as DialogFragment).requireDialog()
        check(dialog.isShowing) { "dialog of ${current()} is not showing" }
        return dialog
    }
}
