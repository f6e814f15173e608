package com.valsaro.visualvoicemail.view.ui.inbox

import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.RealAppRunner
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.nio.file.Files

/**
 * Translation of a voicemail that the server no longer holds (404): the dialog the code maps to
 * each case (a live one's language was not detected; an expired one cannot be translated).
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class TranslationFailuresTest {

    @get:Rule
    val real = RealApp(
        InboxUser.mailbox(
            Files.createTempDirectory("translations"),
            """{"msisdn": "+1 206 555 0100", "voicemails": [
                {"file": "old.amr", "from": "+12065550111", "date": "2025-01-10T09:30:00Z", "duration": 1,
                 "expires": "2025-02-10T09:30:00Z", "transcript": "An old one."},
                {"file": "new.amr", "from": "+12065550122", "date": "2025-01-11T09:30:00Z", "duration": 1,
                 "transcript": "A new one."}
            ]}""",
            "old.amr" to 1, "new.amr" to 2
        )
    )

    @Test
    fun translatingAVoicemailGoneFromTheServerShowsTheMappedDialog() {
        real.host().standIns.myAccount.setPaidForTests(true)
        val user = InboxUser(real).startToInbox()
        val (old, new) = user.host.mailbox.live().sortedBy { it.from }.map { it.objectId }
        // Each is deleted on the server once the app's syncs and the page's read flag are done
        // with it (a sync that finds it gone keeps it as local-only, without Translate).
        user.awaitSyncsEnded()

        user.open("(206) 555-0122")
        user.awaitStoredRead(new)
        user.host.mailbox.delete(new)
        user.menuAction(R.id.menu_detail_translate, R.id.inboxDetailSwipeMenu)
        user.tapRow(R.id.languageListRecyclerView, "Español")
        user.settleUntil { user.destination() == R.id.translationLangNotDetectedDialog }

        user.answerDialog(android.content.DialogInterface.BUTTON_POSITIVE)
        user.settleUntil { user.destination() == R.id.inboxDetailPagerFragment }
        user.view<androidx.viewpager2.widget.ViewPager2>(R.id.inboxDetailPager).setCurrentItem(1, false)
        user.settleUntil { user.page<android.widget.TextView>(R.id.inboxDetailSender).text == "(206) 555-0111" }
        user.awaitStoredRead(old)
        user.menuAction(R.id.menu_detail_translate, R.id.inboxDetailSwipeMenu)
        user.host.mailbox.delete(old)
        user.tapRow(R.id.languageListRecyclerView, "Español")
        user.settleUntil { user.destination() == R.id.cannotTranslateDialog }
    }
}
