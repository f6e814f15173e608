package com.valsaro.visualvoicemail.view.ui.inbox

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.account.AccountManager
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.MessageAudioPayloadWorker
import com.valsaro.visualvoicemail.data.MessagesDeltaSyncWorker
import com.valsaro.visualvoicemail.data.MessagesSyncWorker
import com.valsaro.visualvoicemail.data.VMRepository
import com.valsaro.visualvoicemail.data.model.SyncState
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import com.valsaro.visualvoicemail.start.DeviceAudio
import com.valsaro.visualvoicemail.start.DeviceContacts
import com.valsaro.visualvoicemail.start.Host
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.awaitSitRefreshEnded
import com.valsaro.visualvoicemail.start.awaitWorkEnded
import com.valsaro.visualvoicemail.start.bounded
import com.valsaro.visualvoicemail.start.shownTexts
import com.valsaro.visualvoicemail.start.signIn
import com.valsaro.visualvoicemail.view.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

/**
 * The inbox jobs' user: starts the real app on a device whose owner saved [contacts], comes to
 * the inbox, and acts there as a person would (taps, types, pulls to refresh), reading what the
 * screen shows.
 */
internal class InboxUser(private val real: RealApp) {

    lateinit var contacts: DeviceContacts
    lateinit var controller: ActivityController<MainActivity>
    val host: Host get() = real.host()
    val activity: MainActivity get() = controller.get()

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * From the start to the inbox: the app's process starts (VvmKoinApplication.onCreate), the
     * line is signed in with SES and activated as set-up leaves it (auth data stored, account
     * status read, first full sync asked for), and the main screen opens.
     */
    fun startToInbox(vararg savedContacts: Pair<String, String>): InboxUser {
        val app = real.app()
        contacts = DeviceContacts.install(app)
        savedContacts.forEach { (name, number) -> contacts.add(name, number) }
        DeviceAudio.install()
        // What the user allowed during set-up.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE
        )
        real.signIn()
        bounded {
            get<AccountManager>().doRetrieveAccountStatus()
            get<VoicemailsManager>().doTriggerMessagesSync()
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settleUntil(20) { senders().size == host.mailbox.live().size }
        return this
    }

    /**
     * Lets the app's syncs and audio downloads run to their end (the one asked for at the start,
     * the delta sync on coming to the foreground and the one that the inbox's SIT refresh asks for
     * among them): none is still due or running and no such work is left. A test changes the
     * mailbox only after.
     */
    fun awaitSyncsEnded() {
        awaitSitRefreshEnded(activity)
        val dataRepository = get<DataRepository>()
        val types = listOf(SyncState.SyncType.MessagesSync, SyncState.SyncType.MessagesDeltaSync, SyncState.SyncType.VoicemailAudioPayloadSync)
        settleUntil {
            awaitWorkEnded(activity, MessagesSyncWorker.MESSAGES_SYNC_WORKER_TAG, MessagesDeltaSyncWorker.MESSAGES_DELTA_SYNC_WORKER_TAG,
                MessageAudioPayloadWorker.MESSAGE_AUDIOPAYLOAD_SYNC_WORKER_TAG)
            val states = runBlocking { types.map { dataRepository.getSyncStateByType(it.value)?.status } }
            states[1] != null && states.none { it == SyncState.Status.Pending.value || it == SyncState.Status.Syncing.value }
        }
    }

    /** Waits until the read flag that opening the page of [objectId] sends is stored (the server took it). */
    fun awaitStoredRead(objectId: String) =
        settleUntil { runBlocking { get<VMRepository>().getMessageByRemotedId(objectId) }?.flag == Flag.SEEN.value }

    /** Lets the main thread and the app's background work run until [done] holds. */
    fun settleUntil(seconds: Int = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out; the screen shows ${texts()}", System.currentTimeMillis() < end)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun list(): RecyclerView = view(R.id.messagesRecyclerView)

    /** The visible texts of the screen, top to bottom. */
    fun texts(root: View = activity.window.decorView): List<String> = shownTexts(root)

    /** The senders of the inbox rows, top to bottom, as each row shows it. */
    @Suppress("UNCHECKED_CAST")
    fun senders(): List<String> {
        val list = list()
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.recyclerMessagesSender).text.toString()
        }
    }

    /** The row on screen that shows [sender] (the list scrolled to it). */
    fun row(sender: String): View {
        val position = senders().indexOf(sender)
        assertTrue("no row of $sender in ${senders()}", position >= 0)
        val list = list()
        list.scrollToPosition(position)
        var holder: RecyclerView.ViewHolder? = null
        settleUntil { list.findViewHolderForAdapterPosition(position).also { holder = it } != null }
        return holder!!.itemView
    }

    /** Taps the row of [sender]: the message opens in the detail pager. */
    fun open(sender: String) {
        row(sender).findViewById<View>(R.id.recyclerMessageLayout).performClick()
        settleUntil { destination() == R.id.inboxDetailPagerFragment }
    }

    /** The screen (navigation destination) that the main activity shows. */
    fun destination(): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_main_fragment) as androidx.navigation.fragment.NavHostFragment)
            .navController.currentDestination?.id

    /** The view [id] on the message page that the detail pager shows. */
    fun <T : View> page(id: Int): T {
        val pager = view<androidx.viewpager2.widget.ViewPager2>(R.id.inboxDetailPager)
        var page: View? = null
        settleUntil { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView.also { page = it } != null }
        return page!!.findViewById(id)
    }

    /** Taps the row of the list [listId] that shows [text]. */
    fun tapRow(listId: Int, text: String) {
        val list = view<RecyclerView>(listId)
        var row: View? = null
        settleUntil { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }.also { row = it } != null }
        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the view [id] of the screen. */
    fun tap(id: Int) {
        assertTrue("no view ${activity.resources.getResourceEntryName(id)} on ${texts()}", view<View>(id).performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the item [itemId] of the menu of the screen's toolbar (or of the drawer [menuView]). */
    fun menuAction(itemId: Int, menuView: Int = R.id.materialToolbar) {
        val menu = when (val v = view<View>(menuView)) {
            is androidx.appcompat.widget.Toolbar -> v.menu
            else -> (v as com.google.android.material.navigation.NavigationView).menu
        }
        assertTrue("no menu item ${activity.resources.getResourceEntryName(itemId)}", menu.findItem(itemId)?.isVisible == true)
        menu.performIdentifierAction(itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps [button] (DialogInterface.BUTTON_POSITIVE ...) of the dialog on screen. */
    fun answerDialog(button: Int) {
        var dialog: android.app.AlertDialog? = null
        var compat: androidx.appcompat.app.AlertDialog? = null
        settleUntil {
            val latest = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            if (latest is androidx.appcompat.app.AlertDialog && latest.isShowing) compat = latest
            if (latest is android.app.AlertDialog && latest.isShowing) dialog = latest
            compat != null || dialog != null
        }
        (compat?.getButton(button) ?: dialog!!.getButton(button)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The pull-to-refresh gesture on the inbox list. */
    fun pullToRefresh() {
        val layout = view<SwipeRefreshLayout>(R.id.messagesRefreshLayout)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        layout.isRefreshing = true
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    companion object {
        /** AMR-NB silence of [seconds] (mode 0 frames, 20 ms each). */
        fun amr(seconds: Int): ByteArray {
            val frames = seconds * 50
            val out = ByteArray(6 + frames * 13)
            "#!AMR\n".toByteArray(StandardCharsets.US_ASCII).copyInto(out)
            for (i in 0 until frames) out[6 + i * 13] = 0x04
            return out
        }

        /** Ann's voicemail (with her transcript, and its Spanish) and Bob's, read, in a new folder. */
        fun annAndBob(): Path = mailbox(
            Files.createTempDirectory("mailbox"),
            """{"msisdn": "+1 206 555 0100", "voicemails": [
                {"file": "ann.amr", "from": "+12065550111", "date": "2025-01-10T09:30:00Z", "duration": 3,
                 "transcript": {"en": "Hi, it's Ann. Call me back.", "es": "Hola, soy Ann. Llámame."}},
                {"file": "bob.amr", "from": "+12065550122", "date": "2025-01-11T14:05:00-08:00", "duration": 2}
            ]}""",
            "ann.amr" to 3, "bob.amr" to 2
        )

        /** A mailbox folder (README "Stand-ins"): the voicemails' audio and mailbox.json. */
        fun mailbox(dir: Path, json: String, vararg audio: Pair<String, Int>): Path {
            Files.createDirectories(dir)
            audio.forEach { (file, seconds) -> Files.write(dir.resolve(file), amr(seconds)) }
            Files.writeString(dir.resolve("mailbox.json"), json)
            return dir
        }
    }
}
