/*
 * Collects material for sending app logs: a body text naming the app, its version, the Android SDK
 * level and the device; a log file name; a logcat dump saved under the external cache directory;
 * and a content Uri for that file. The helpers chain together: the name from generateFileName is
 * passed to extractLogToFile, and the File it returns can be turned into a shareable Uri by
 * getLogsUri.
 */
package com.valsaro.visualvoicemail.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.timber.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EmailLogsUtil(
    val mContext: Context,
    val authDataRepository: AuthDataRepository
) {

    companion object {
        private const val EMAIL_LOGS_FOLDER_PATH = "/VVM/emailLogs/"
        private const val FALLBACK_LOG_FILE_NAME = "vvm_logs"
    }

    suspend fun emailLogs(launchingContext: Context) {
    }

    /**
     * Any exception while building the text, including a failed package lookup, makes the whole
     * result fallbackText.
     */
    private fun generateBodyText(fallbackText: String): String = try {
            val packageManager = mContext.packageManager
            val packageInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(
                        mContext.packageName,
                        PackageManager.PackageInfoFlags.of(0)
                    )
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(mContext.packageName, 0)
                }
            val osVersion = Build.VERSION.SDK_INT
            var manufacturer: String? = Build.MANUFACTURER
            val model = Build.MODEL
            // The match is case-sensitive. A MANUFACTURER of "Acme" with a MODEL of "Phone 2"
            // gives "Acme Phone 2", while a MODEL of "Acme Phone 2" stays as is. A null
            // manufacturer throws here and falls through to fallbackText.
            manufacturer = if (model.startsWith(manufacturer!!)) model else "$manufacturer $model"
            val selection = StringBuilder().append("App: ")

            // The result has four lines: "App: <class>", "App version: <name>", "Android version:
            // <sdk int>" and "Device: <device>".
            selection.append(packageInfo.applicationInfo.className)
                .append("\nApp version: ").append(packageInfo.versionName)
                .append("\nAndroid version: ").append(osVersion)
                .append("\nDevice: ").append(manufacturer).append("\n")

            selection.toString()
        } catch (e: Exception) {
            fallbackText
        }

    private suspend fun generateFileName(): String {
        // The name has the form version-number-stamp, with dots in versionName turned into
        // underscores and the stamp in the pattern yyyyMMdd-HHmm. For example, versionName "2.1.0"
        // becomes the "2_1_0" part.
        val logsFileName = try {
            val packageInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mContext.packageManager.getPackageInfo(
                        mContext.packageName,
                        PackageManager.PackageInfoFlags.of(0)
                    )
                } else {
                    @Suppress("DEPRECATION")
                    mContext.packageManager.getPackageInfo(mContext.packageName, 0)
                }
            // Get and format app version
            val appVersion = packageInfo.versionName.replace('.', '_')
            // Get and format date/time
            val dateTime = SimpleDateFormat(
                "yyyyMMdd-HHmm",
                Locale.US
            ).format(Date())
            val authData  = authDataRepository.getAuthData()

            // If the auth data or its MSISDN is null, the chain yields null and toString() gives
            // the text "null", which then appears in the name.
            val msisdn = authData?.getMSISDN()?.withoutPrefix().toString()
            String.format(Locale.US, "%s-%s-%s", appVersion, msisdn, dateTime)
        } catch (e: Exception) {
            // Any exception in the block above, including one from the auth lookup, gives
            // "vvm_logs", which still becomes "vvm_logs.log" below.
            FALLBACK_LOG_FILE_NAME
        }
        return String.format(Locale.US, "%s.log", logsFileName)
    }

    private fun getLogsDir(): File {
        val externalCacheDir = mContext.externalCacheDir
        val savedLogsDir = File(externalCacheDir, EMAIL_LOGS_FOLDER_PATH)
        if (!savedLogsDir.exists()) {
            // The result of mkdirs is ignored here; extractLogToFile checks afterwards whether the
            // directory exists.
            savedLogsDir.mkdirs()
        }

        return savedLogsDir
    }

    /**
     * Extracts logs to a file in logs directory.
     *
     * @param logsFileName name of the logs file
     * @return log file, or null if it could not be written
     */
    private fun extractLogToFile(logsFileName: String): File? {
        val logsDir = getLogsDir()
        val logFile = File(logsDir, logsFileName)
        // Returns null when the directory could not be created, so no write is attempted.
        if (!(logsDir.exists())) {
            return null
        }
        try {
            // The -d option dumps the current log buffer and exits instead of following new
            // output, so the copy ends. The -v time option puts a timestamp on each line.
            // FileOutputStream truncates any existing file with the same name.
            val process = Runtime.getRuntime().exec(
                arrayOf("logcat", "-d", "-v", "time")
            )
            process.inputStream.use { input ->
                FileOutputStream(logFile).use { output ->
                    input.copyTo(output, 8192)
                }
            }
        } catch (e: IOException) {
            Timber.e("Failed to Extract log file: $e")
            return null
        }

        return logFile
    }


    /**
     * The authority must match a FileProvider declared for the app, and getUriForFile throws
     * IllegalArgumentException for a file outside that provider's configured paths.
     */
    private fun getLogsUri(logFile: File): Uri {
        val uri =
            FileProvider.getUriForFile(
                mContext,
                "com.valsaro.vvm.application.emailLogProvider",
                logFile
            )
        Timber.tag("EmailLogsUtil").d("Email log Uri: $uri")
        return uri
    }
}
