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
        // The user's old voicemails on the phone's storage: one saved pair, and a file of
        // another name.
        val top = Files.createTempDirectory("storage").toFile()
        val folder = java.io.File(top, "Old voicemails").apply { mkdirs() }
        java.io.File(folder, "2065550144.1736501400.old1.amr").writeBytes(InboxUser.amr(5))
        java.io.File(folder, "2065550144.1736501400.old1.txt").writeText("<V2T><text>Dan, about the lease.</text></V2T>")
        java.io.File(folder, "notes.amr").writeBytes(InboxUser.amr(1))
        val storage = DeviceStorage.install(user.activity, top)

        user.view<NavigationView>(R.id.messagesMainLeftMenu).menu.performIdentifierAction(R.id.menu_main_import, 0)
        user.settleUntil { user.destination() == R.id.importFragment }
        user.tap(R.id.importIcon)
        storage.pick(user.activity, "Old voicemails")
        user.settleUntil { "Old voicemails" in user.texts() }
        user.tap(R.id.importButton)
        user.settleUntil { user.activity.getString(R.string.import_successful, 1) in user.texts() }

        val imported = runBlocking { user.get<VMRepository>().getMessageByRemotedId("old1.amr") }!!
        assertEquals("12065550144", imported.from)
        assertEquals("Dan, about the lease." to 5, imported.transcription to imported.duration)
        assertTrue(java.io.File(imported.audioLocalFile!!).readBytes().contentEquals(InboxUser.amr(5)))
        assertEquals(3, runBlocking { user.get<VMRepository>().getAllLocalMessages() }!!.size)

        // The phone's storage is full: the next import stops and says so.
        java.io.File(folder, "2065550144.1736587800.old2.amr").writeBytes(InboxUser.amr(6))
        java.io.File(folder, "2065550144.1736587800.old2.txt").writeText("<V2T><text>${"Dan again. ".repeat(2000)}</text></V2T>")
        runBlocking { user.get<com.valsaro.visualvoicemail.data.database.AppDatabaseProvider>().getDatabase() }!!
            .openHelper.writableDatabase.apply {
                // On the connection that writes (a limit holds per connection).
                beginTransaction()
                query("PRAGMA max_page_count = 1").use { it.moveToFirst() }
                setTransactionSuccessful()
                endTransaction()
            }
        user.tap(R.id.importIcon)
        storage.pick(user.activity, "Old voicemails")
        user.tap(R.id.importButton)
        user.settleUntil { user.destination() == R.id.importStorageFullFragment }
    }
}
