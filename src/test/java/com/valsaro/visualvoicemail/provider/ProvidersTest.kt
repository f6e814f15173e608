/*
 * Exercises the content providers of the started app through its ContentResolver. The first test
 * writes a schema-33 database and its attachment files before onCreate. It then checks that after
 * sign-in the migrated message yields the old transcript and audio. It also checks that a path
 * escaping the attachment folder is refused. The second test checks that a shared voicemail and an
 * e-mailed log file are served back byte for byte through their FileProvider authorities.
 */
package com.valsaro.visualvoicemail.provider

import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.core.content.FileProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.start.signIn
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.utils.EmailLogsProvider
import com.valsaro.visualvoicemail.utils.UtilityImpl
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException

/**
 * The app's content providers as the manifest declares them, on the started app: each serves what
 * the app's code puts behind it.
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProvidersTest {
    /**
     * The RealApp rule starts the app on demand, gives the server host, and signs a line in.
     */
    @get:Rule val real = RealApp()
    /**
     * Robolectric closes the descriptor of a served file by reflection into java.io, which Java 17
     * allows only with --add-opens java.base/java.io=ALL-UNNAMED in the test JVM's arguments.
     */
    @Before
    fun hostCanCloseServedFiles() {
        // When java.io is not opened to this module the tests are skipped, not failed.
        assumeTrue(FileDescriptor::class.java.module.isOpen("java.io", javaClass.module))
    }

    /**
     * Calling this from a test starts the application, after any beforeOnCreate hook has run.
     */
    private fun start(): Application {
        return real.app()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * These are the audio bytes written as the old attachment; the migrated message's audio file
     * must equal them exactly.
     */
    private val oldAudio = "#!AMR\nold voicemail".toByteArray()

    /**
     * The database of the line as the older version of the app left it (schema 33): one voicemail
     * whose audio and transcript are attachment files under databases/<store>_att/, named by
     * content URIs of the older provider.
     */
    private fun writeOlderVersionDatabase(app: Application, msisdn: String) {
        // The file names 7 and 8 match the attachment row ids and the ids inside their content_uri
        // values.
        File(app.getDatabasePath("store_att"), "7").apply { parentFile!!.mkdirs() }.writeBytes(oldAudio)
        File(app.getDatabasePath("store_att"), "8").writeText("Call me back about the old app.")
        // The file is named from the mailbox line's MSISDN through getDatabaseName, so the app
        // opens this database for the line that signs in.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(UtilityImpl.getDatabaseName(msisdn)), null).use { db ->
            db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY, uid TEXT, subject TEXT, date INTEGER, flags TEXT, " +
                "sender_list TEXT, flag_seen INTEGER, length INTEGER, delete_pending INTEGER, transcription_state INTEGER, " +
                "flag_downloaded_full INTEGER, text_content TEXT)")
            db.execSQL("CREATE TABLE attachments (id INTEGER PRIMARY KEY, message_id INTEGER, mime_type TEXT, content_uri TEXT, status INTEGER)")
            db.insert("messages", null, ContentValues().apply {
                // The uid holds 4711, which the test later finds as the message's remote id after
                // migration.
                put("id", 1); put("uid", "INBOX%3a4711"); put("subject", "voice-message"); put("date", 1_700_000_000_000L)
                put("sender_list", "+12065550133"); put("flag_seen", 0); put("length", 9); put("delete_pending", 0)
                put("transcription_state", 1); put("flag_downloaded_full", 1)
            })
            for ((id, type) in listOf(7 to "audio/amr", 8 to "text/plain")) {
                db.insert("attachments", null, ContentValues().apply {
                    put("id", id); put("message_id", 1); put("mime_type", type); put("status", 1)
                    // Each row names its file with a URI of the older provider's authority, the
                    // store, the id and RAW.
                    put("content_uri", "content://com.valsaro.vvm.application.provider/store/$id/RAW")
                })
            }
            // Setting the version to 33 makes the app's open of this file run its migrations from
            // schema 33.
            db.version = 33
        }
    }

    @Test
    fun theOlderVersionsVoicemailsAreReadThroughTheAttachmentProviderWhenItsDatabaseIsMigrated() {
        val msisdn = real.host().mailbox.msisdn
        // The hook runs before the application's onCreate, so the database and files exist when
        // the app first opens them.
        real.beforeOnCreate { writeOlderVersionDatabase(it, msisdn) }
        val app = start()
        real.signIn()

        val message = runBlocking { get<DataRepository>().getMessageByRemotedId("4711") }!!
        assertEquals("Call me back about the old app.", message.transcription)
        assertArrayEquals(oldAudio, File(message.audioLocalFile!!).readBytes())

        // Only files inside the store's attachment folder are served.
        File(app.getDatabasePath("store_att").parentFile, "secret").writeText("not an attachment")
        // The encoded slash keeps "..%2Fsecret" as one path segment that decodes to "../secret".
        // That points at the file written one level above store_att.
        val outside = Uri.parse("content://com.valsaro.vvm.application.attachmentprovider/store/..%2Fsecret")
        val served = runCatching { app.contentResolver.openInputStream(outside) }
        // Either refusal is accepted: a FileNotFoundException, or a successful call that returns
        // no stream.
        assertTrue(served.exceptionOrNull() is FileNotFoundException || (served.isSuccess && served.getOrNull() == null))
    }

    @Test
    fun sharedVoicemailsAndEmailedLogsAreServedFromTheFoldersTheAppWritesThem() {
        val app = start()
        val host = real.host()
        // The exception-handler SDK is expected to hold the very same application instance.
        assertSame(app, AsdkContextProvider.context)
        real.signIn()
        val voicemail = host.mailbox.deliver("+12065550111", "new.amr", "#!AMR\nshared".toByteArray(), 3.0)
        val message = runBlocking { get<VoicemailsManager>().getNewVoicemailFromObjectId(voicemail.objectId) }!!

        val share = runBlocking { get<InboxViewModel>().shareMessage(message.id) }

        // The share intent carries its streams as a list; exactly one URI is expected.
        val uri = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.single()
        assertEquals("com.valsaro.visualvoicemail.audioTextShareProvider", uri.authority)
        assertEquals("audio/amr", app.contentResolver.getType(uri))
        assertArrayEquals("#!AMR\nshared".toByteArray(), app.contentResolver.openInputStream(uri)!!.use { it.readBytes() })

        // The e-mailed log file: written under externalCacheDir/VVM/emailLogs/, named by the
        // provider that the app asks for the logs' URI.
        val log = File(app.externalCacheDir, "VVM/emailLogs/vvm_logs.log").apply { parentFile!!.mkdirs() }
        log.writeText("log lines")
        // FileProvider builds this URI only for a file under a path that the provider is set up to
        // serve, and throws otherwise.
        val logUri = FileProvider.getUriForFile(app, EmailLogsProvider.AUTHORITY, log)
        assertEquals("log lines", app.contentResolver.openInputStream(logUri)!!.use { String(it.readBytes()) })
    }
}
