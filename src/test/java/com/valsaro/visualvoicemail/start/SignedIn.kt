package com.valsaro.visualvoicemail.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.auth.AuthOptions
import com.valsaro.visualvoicemail.auth.AuthenticationManager
import com.valsaro.visualvoicemail.data.database.entity.AuthData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * The state that set-up ends in, on the started app (RealApp): the app's own AuthenticationManager
 * signs the SIM's line in with the SES stand-in (IP authentication on the cellular network, and
 * push token registration) and the auth data is stored as active.
 */
fun RealApp.signIn(): AuthData {
    val koin = GlobalContext.get()
    // Signed in before the screens run (the main looper waits), as set-up leaves it.
    val authData = runBlocking {
        withTimeout(20_000) {
            koin.get<AuthenticationManager>().authenticateCo(
                AuthOptions.builder().setSim(Host.SUB_ID).setDefaultDataSubId(Host.SUB_ID)
                    .setAuthType(AuthOptions.AuthType.IpAuth).setFirebaseMessagingToken(host().pushToken).build()
            ).copy(isActive = true)
        }
    }
    bounded { koin.get<AuthDataRepository>().insertAuthData(authData) }
    return authData
}

/**
 * Runs [block] off the main thread to its end (15 s at most) while the main looper goes on, as on
 * a device: a runBlocking on the test's (main) thread would stop the app's main-thread work that
 * the block may wait for (DataStore collectors of the screens, for one).
 */
fun <T> bounded(block: suspend CoroutineScope.() -> T): T {
    val result = CoroutineScope(Dispatchers.IO).async { block() }
    awaitTrue("a step of the test to finish") { result.isCompleted }
    return runBlocking { result.await() }
}

/** Runs the main looper and lets background work go on until [condition] holds (15 s at most). */
fun awaitTrue(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}

/**
 * Lets the app's background work run until every WorkManager work of [tags] has ended (one-time
 * work: a sync, a payload download ...); a test changes what that work reads only after it.
 */
fun awaitWorkEnded(context: android.content.Context, vararg tags: String) =
    awaitTrue("the app's work ${tags.toList()} to end") {
        val workManager = androidx.work.WorkManager.getInstance(context)
        tags.all { tag -> workManager.getWorkInfosByTag(tag).get().all { it.state.isFinished } }
    }

/**
 * Lets the SIT refresh that the inbox starts (none is scheduled after signIn) run to its end: it
 * has finished, or only the next refresh is left, scheduled a day on (a refresh that succeeds
 * replaces its own work, so awaitWorkEnded alone would wait for that one).
 */
fun awaitSitRefreshEnded(context: android.content.Context) =
    awaitTrue("the inbox's SIT refresh to end") {
        androidx.work.WorkManager.getInstance(context)
            .getWorkInfosByTag(com.valsaro.visualvoicemail.model.usecase.SitRefreshWorker.SIT_REFRESH_WORKER_TAG).get()
            .let { works -> works.isNotEmpty() && works.all { it.state.isFinished || it.initialDelayMillis > 0 } }
    }

/** The texts that the user sees under [root], top to bottom. */
fun shownTexts(root: View): List<String> {
    val out = mutableListOf<String>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString().trim()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}
