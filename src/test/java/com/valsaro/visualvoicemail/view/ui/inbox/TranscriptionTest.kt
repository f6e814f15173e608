package com.valsaro.visualvoicemail.view.ui.inbox

import android.widget.TextView
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.RealAppRunner
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Transcription and translation from a message's page on the started app: the request reaches the
 * VM service stand-in, the VMTT push completes it, and the page shows the text.
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class TranscriptionTest {

    @get:Rule
    val real = RealApp(InboxUser.annAndBob())

    @Test
    fun transcriptionAndTranslationCompleteOnThePushAndFailuresShowTheirDialogs() {
        real.host().standIns.myAccount.setPaidForTests(true)
        val user = InboxUser(real).startToInbox("Ann Example" to "(206) 555-0111")
        val (ann, bob) = user.host.mailbox.live().sortedBy { it.from }
        val vmService = user.host.standIns.vmService
        val transcriptRequest = { r: com.valsaro.standin.StandInServer.Request -> r.method == "PUT" && r.path.endsWith("/voicemail/transcript") }
        fun vmtt(objectId: String) = user.host.deliverPush(user.activity, mapOf("push-message" to
            """{"pns-type":"VM","pns-subtype":"VMTT","nmsEventList":{"nmsEvent":[{"changedObject":{"parentFolder":"Inbox",
               "correlationID":"c1","message":{"id":"$objectId","status":""}}}]}}"""))

        // Bob's voicemail has no transcript: the user asks for one in English; the server's
        // engine makes it, its push completes the request, and the page shows the text.
        user.awaitSyncsEnded()
        user.open("(206) 555-0122")
        user.page<android.view.View>(R.id.inboxDetailTranscribeButton).performClick()
        user.settleUntil { user.destination() == R.id.translateLanguageFragment }
        user.tapRow(R.id.languageListRecyclerView, "English")
        user.settleUntil { vmService.requests().count(transcriptRequest) == 1 }
        bob.transcripts["en"] = "Bob here, about Friday."
        vmtt(bob.objectId)
        user.settleUntil { user.page<TextView>(R.id.transcriptBody).text == "Bob here, about Friday." }

        // Ann's, translated to Spanish from the drawer.
        val pager = user.view<androidx.viewpager2.widget.ViewPager2>(R.id.inboxDetailPager)
        pager.setCurrentItem(1, false)
        user.settleUntil { user.page<TextView>(R.id.inboxDetailSender).text == "Ann Example" }
        user.menuAction(R.id.menu_detail_translate, R.id.inboxDetailSwipeMenu)
        user.settleUntil { user.destination() == R.id.translateLanguageFragment }
        user.tapRow(R.id.languageListRecyclerView, "Español")
        user.settleUntil { vmService.requests().count(transcriptRequest) == 2 }
        vmtt(ann.objectId)
        user.settleUntil { "Hola, soy Ann. Llámame." in user.texts(user.page(R.id.inboxDetailMainLayout)) }

        // The service refuses a translation: the failure dialog.
        vmService.setUnavailable(transcriptRequest)
        user.menuAction(R.id.menu_detail_translate, R.id.inboxDetailSwipeMenu)
        user.tapRow(R.id.languageListRecyclerView, "Français")
        user.settleUntil { user.destination() == R.id.translationFailedDialog }
    }
}
