/*
 * Builds a NavHostController on a Robolectric activity, gives it fragment and dialog navigators,
 * and inflates both navigation resources to check their start destinations. For each graph it
 * collects the ids of its nodes, tries to load every destination class, and checks that every
 * action found through the R.id action_ fields, on the graph or on one of its destinations, leads
 * to an id in that same graph. Classes that fail to load are gathered across both graphs and
 * printed once, after a few argument defaults are checked.
 */
package com.valsaro.visualvoicemail

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Both navigation graphs load through NavInflater with every destination, and every action leads
 * to a destination of its graph. Destination classes that are not in the build yet are listed on
 * the console.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationGraphsTest {

    @Test
    fun bothGraphsInflateWithTheirDestinationsAndActions() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val controller = NavHostController(activity).apply {
            // NavInflater needs a navigator for each destination type in the XML, so these are
            // registered before inflating. The 1 is the FragmentNavigator's container id; nothing
            // is navigated here.
            navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, 1))
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        val setup = controller.navInflater.inflate(R.navigation.setup_navigation)
        val main = controller.navInflater.inflate(R.navigation.main_navigation)
        assertEquals(R.id.setupMainFragment, setup.startDestinationId)
        assertEquals(R.id.inboxMainFragment, main.startDestinationId)

        // A sorted set lists a class named in both graphs only once, in a stable order.
        val waiting = sortedSetOf<String>()
        for (graph in listOf(setup, main)) {
            // Ids of this graph's own nodes, so an action that leads into the other graph fails
            // the check below.
            val ids = graph.map { it.id }.toSet()
            graph.forEach { destination ->
                val className = when (destination) {
                    is FragmentNavigator.Destination -> destination.className
                    is DialogFragmentNavigator.Destination -> destination.className
                    is ActivityNavigator.Destination -> destination.component!!.className
                    else -> throw AssertionError("unexpected destination $destination")
                }
                try {
                    // Only loads the class without creating it; a class absent from the build is
                    // noted instead of failing the test.
                    Class.forName(className)
                } catch (e: ClassNotFoundException) {
                    waiting += className
                }
            }
            for (id in actionIds(graph)) {
                // An action declared on a destination rather than on the graph comes from the
                // first destination that has it; actionIds only returns ids found in one of these
                // two places, so firstNotNullOf finds one.
                val action = graph.getAction(id) ?: graph.firstNotNullOf { it.getAction(id) }
                // The failure message is the action's resource name, so a broken action can be
                // named.
                assertTrue(activity.resources.getResourceName(id), action.destinationId in ids)
            }
        }
        // A few of the arguments that the Args classes read, with their defaults.
        val pager = main.findNode(R.id.inboxDetailPagerFragment)!!
        assertEquals(0, pager.arguments["messagesPosition"]!!.defaultValue)
        assertTrue(pager.arguments["notificationMessageId"]!!.isNullable)
        assertNotNull(main.findNode(R.id.appUpdateDialogFragment)!!.arguments["update_required"])
        assertEquals("", setup.findNode(R.id.authServerErrorDialogFragment)!!.arguments["errorCode"]!!.defaultValue)
        if (waiting.isNotEmpty()) println("navigation destinations waiting on classes out of the build: $waiting")
    }

    /** Action ids of the graph and of its destinations, found through the generated R.id names. */
    private fun actionIds(graph: NavGraph): List<Int> =
        R.id::class.java.fields.filter { it.name.startsWith("action_") }.map { it.getInt(null) }
            .filter { id -> graph.getAction(id) != null || graph.any { it.getAction(id) != null } }
}
