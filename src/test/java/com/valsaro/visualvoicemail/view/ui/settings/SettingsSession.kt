package com.valsaro.visualvoicemail.view.ui.settings

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.account.AccountManager
import com.valsaro.visualvoicemail.start.Host
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.bounded
import com.valsaro.visualvoicemail.start.shownTexts
import com.valsaro.visualvoicemail.start.signIn
import com.valsaro.visualvoicemail.view.ui.activity.MainActivity
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The user of the settings, greetings, PIN and account screens: the real app started (RealApp),
 * the line signed in as set-up leaves it, the main screen open; from there the user opens the left
 * menu's items, taps what a screen shows and reads its texts (its dialog's when one shows).
 */
internal class SettingsSession(private val real: RealApp) {
    val host: Host get() = real.host()
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** From the start to the inbox, signed in; [beforeMain] runs before the main screen opens. */
    fun start(beforeMain: () -> Unit = {}): SettingsSession {
        val app = real.app()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS)
        real.signIn()
        bounded { get<AccountManager>().doRetrieveAccountStatus() }
        beforeMain()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The user allows what the main screen asks for.
        settle()
        Host.grantRequestedPermissions(activity)
        until("the inbox") { screens().any { it.javaClass.simpleName == "InboxMainFragment" } }
        return this
    }

    /** The user opens the inbox's left menu and picks an item. */
    fun menu(itemId: Int) {
        activity.findViewById<NavigationView>(R.id.messagesMainLeftMenu).menu.performIdentifierAction(itemId, 0)
        settle()
    }

    /** The screens of the main navigation, the current one last. */
    fun screens(): List<Fragment> =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_main_fragment)!!.childFragmentManager.fragments

    fun current(): Fragment = screens().last()

    /** Lets the main thread and the app's background work run a little. */
    fun settle(rounds: Int = 5) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    /** Settles until [value] answers (15 s at most). */
    fun <T> until(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            value()?.takeIf { it != false }?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; ${current()} shows ${texts()}")
            settle(1)
        }
    }

    /** The visible texts of the current screen (its dialog when one shows). */
    fun texts(): List<String> = shownTexts(root())

    private fun root(): View {
        val f = current()
        return if (f is DialogFragment && f.dialog?.isShowing == true) f.requireDialog().window!!.decorView else f.requireView()
    }

    /** The user taps the element showing this text (or the clickable row holding it), once it can be tapped. */
    fun tap(text: String) {
        until("\"$text\" to tap") {
            val views = mutableListOf<View>()
            fun walk(v: View) {
                if (!v.isShown) return
                if ((v is TextView && v.text.toString().trim() == text) || v.contentDescription?.toString() == text) views += v
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root())
            var target: View? = views.firstOrNull()
            while (target != null && !(target.isClickable && target.isEnabled)) target = target.parent as? View
            target
        }.performClick()
        settle()
    }

    /** The user taps the view with this id on the current screen. */
    fun tap(id: Int) {
        until("view $id to tap") { root().findViewById<View>(id)?.takeIf { it.isClickable && it.isEnabled } }.performClick()
        settle()
    }

    /** The user presses Back. */
    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }

    /** The user taps a toolbar menu item of the current screen. */
    fun tapMenu(itemId: Int) {
        val bars = mutableListOf<Toolbar>()
        fun walk(v: View) {
            if (v is Toolbar) bars += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root())
        val bar = bars.firstOrNull { it.menu.findItem(itemId) != null } ?: throw AssertionError("no menu item $itemId on ${current()}")
        check(bar.menu.findItem(itemId).isEnabled) { "menu item $itemId is disabled" }
        bar.menu.performIdentifierAction(itemId, 0)
        settle()
    }

    /** The view with this id on the current screen (its dialog when one shows). */
    fun <T : View> view(id: Int): T = root().findViewById<T>(id) ?: throw AssertionError("no view $id on ${current()}")

    companion object {
        /** A mailbox folder (README "Stand-ins") with a personal and a name greeting. */
        fun mailbox(): Path {
            val dir = Files.createTempDirectory("settings-mbox")
            File(dir.toFile(), "ann.amr").writeBytes(Microphone.amr(50))
            File(dir.toFile(), "work.amr").writeBytes(Microphone.amr(50))
            File(dir.toFile(), "name.amr").writeBytes(Microphone.amr(20))
            File(dir.toFile(), "mailbox.json").writeText(
                """{"msisdn": "+1 206 555 0100", "pin": "1357",
                  "voicemails": [{"file": "ann.amr", "from": "+12065550111", "date": "2025-01-10T09:30:00Z", "duration": 1}],
                  "greetings": [
                    {"file": "work.amr", "title": "Work", "type": "personal", "duration": 1, "active": true},
                    {"file": "name.amr", "title": "Name", "type": "name", "duration": 1}
                  ]}"""
            )
            return dir
        }
    }
}
