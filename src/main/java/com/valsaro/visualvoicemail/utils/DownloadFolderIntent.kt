/*
 * Builds an intent that opens the voicemail download folder, chosen by manufacturer and Android
 * version.
 */
package com.valsaro.visualvoicemail.utils

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import java.util.Locale

object DownloadFolderIntent {

    /**
     * Locale.ROOT keeps the comparison independent of the device locale.
     */
    private fun isSamsung() = Build.MANUFACTURER?.lowercase(Locale.ROOT) == "samsung"

    fun getDownloadIntent(context: Context): Intent? {
        // Below API 29, matching devices reuse the vendor file manager's launch intent with a
        // start path, or get null if it has none. Other devices below 29 view the same path as a
        // directory. API 29 and up open the system downloads view.
        return if (isSamsung() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            context.packageManager
                .getLaunchIntentForPackage("com.sec.android.app.myfiles")
                ?.apply {
                    action = "samsung.myfiles.intent.action.LAUNCH_MY_FILES"
                    putExtra(
                        "samsung.myfiles.intent.extra.START_PATH",
                               "${Environment.getExternalStoragePublicDirectory(
                                      Environment.DIRECTORY_DOWNLOADS).path}/Voicemails/"
                    )
                }
        } else if (!isSamsung() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(Uri.parse(
                    "${Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).path}/Voicemails/"
                ), "vnd.android.document/directory")
            }
        } else {
            Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
        }
    }
}
