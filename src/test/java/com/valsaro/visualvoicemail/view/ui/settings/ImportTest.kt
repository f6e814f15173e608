package com.valsaro.visualvoicemail.view.ui.settings

import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.data.VMRepository
import com.valsaro.visualvoicemail.start.DeviceStorage
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.view.ui.inbox.InboxUser
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.nio.file.Files

/** Import of voicemails from a folder that the user picks, from the inbox's menu (ImportFragment, ImportMessagesWorker). */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ImportTest {

    @get:Rule
    val real = RealApp(InboxUser.annAndBob())

    @Test
    fun importFromAChosenFolderSkipsFilesThatDoNotMatch() {
        val user = InboxUser(real).startToInbox("Ann Example" to "(206) 555-0111")
        // The user's old voicemails on the phone's storage: two saved pairs, an audio without its
        // text (first by name), a text without its audio (between the pairs), and a file of
        // another name.
        val top = Files.createTempDirectory("storage").toFile()
        val folder = java.io.File(top, "Old voicemails").apply { mkdirs() }
        java.io.File(folder, "2065550140.1736501400.old0.amr").writeBytes(InboxUser.amr(4))
        java.io.File(folder, "2065550144.1736501400.old1.amr").writeBytes(InboxUser.amr(5))
        java.io.File(folder, "2065550144.1736501400.old1.txt").writeText("<V2T><text>Dan, about the lease.</text></V2T>")
        java.io.File(folder, "2065550142.1736501400.old2.txt").writeText("<V2T><text>Eve, no audio.</text></V2T>")
        java.io.File(folder, "2065550143.1736501400.old3.amr").writeBytes(InboxUser.amr(7))
        java.io.File(folder, "2065550143.1736501400.old3.txt").writeText("<V2T><text>Fay, the keys are ready.</text></V2T>")
        java.io.File(folder, "notes.amr").writeBytes(InboxUser.amr(1))
        val storage = DeviceStorage.install(user.activity, top)

        user.view<NavigationView>(R.id.messagesMainLeftMenu).menu.performIdentifierAction(R.id.menu_main_import, 0)
        user.settleUntil { user.destination() == R.id.importFragment }
        user.tap(R.id.importIcon)
        storage.pick(user.activity, "Old voicemails")
        user.settleUntil { "Old voicemails" in user.texts() }
        user.tap(R.id.importButton)
        user.settleUntil { user.activity.getString(R.string.import_successful, 3) in user.texts() }

        val imported = runBlocking { user.get<VMRepository>().getMessageByRemotedId("old1.amr") }!!
        assertEquals("12065550144", imported.from)
        assertEquals("Dan, about the lease." to 5, imported.transcription to imported.duration)
        assertTrue(java.io.File(imported.audioLocalFile!!).readBytes().contentEquals(InboxUser.amr(5)))
        assertEquals(5, runBlocking { user.get<VMRepository>().getAllLocalMessages() }!!.size)
        // Back in the inbox: the three imported beside the mailbox's two; the pairs with their
        // texts, the audio without text with none.
        user.activity.onBackPressedDispatcher.onBackPressed()
        user.settleUntil { user.destination() == R.id.inboxMainFragment && user.senders().size == 5 }
        assertEquals(
            listOf("(206) 555-0122", "(206) 555-0140", "(206) 555-0143", "(206) 555-0144", "Ann Example"),
            user.senders().sorted()
        )
        assertEquals(
            listOf("Dan, about the lease.", "Fay, the keys are ready.", null),
            runBlocking { listOf("old1.amr", "old3.amr", "old0.amr").map { user.get<VMRepository>().getMessageByRemotedId(it)!!.transcription } }
        )

        // The phone's storage is full: the next import stops and says so.
        java.io.File(folder, "2065550144.1736587800.old4.amr").writeBytes(InboxUser.amr(6))
        java.io.File(folder, "2065550144.1736587800.old4.txt").writeText("<V2T><text>${"Dan again. ".repeat(2000)}</text></V2T>")
        runBlocking { user.get<com.valsaro.visualvoicemail.data.database.AppDatabaseProvider>().getDatabase() }!!
            .openHelper.writableDatabase.apply {
                // On the connection that writes (a limit holds per connection).
                beginTransaction()
                query("PRAGMA max_page_count = 1").use { it.moveToFirst() }
                setTransactionSuccessful()
                endTransaction()
            }
        user.view<NavigationView>(R.id.messagesMainLeftMenu).menu.performIdentifierAction(R.id.menu_main_import, 0)
        user.settleUntil { user.destination() == R.id.importFragment }
        user.tap(R.id.importIcon)
        storage.pick(user.activity, "Old voicemails")
        user.tap(R.id.importButton)
        user.settleUntil { user.destination() == R.id.importStorageFullFragment }
    }
}
