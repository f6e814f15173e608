/*
 * Turns selected voicemail ids into one ACTION_SEND_MULTIPLE intent. Each stored message is copied
 * by FileUtil to a temp audio file under the given folder and attached as a content URI. Non-blank
 * transcriptions are joined, with their times, into one text extra.
 */
package com.valsaro.visualvoicemail.model.inbox

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.FileUtil
import java.io.File
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Builds a share intent carrying the audio files and transcriptions of the selected messages.
 */
class ShareMessages(
    private val context: Context,
    private val fileUtil: FileUtil,
    private val dataRepository: DataRepository
) {

    /**
     * Null gives an empty string. Otherwise it gives month/day/two-digit year and 12-hour time
     * with AM/PM, localized to the default locale and printed in the value's own offset without
     * zone conversion.
     */
    private fun getTimestamp(utcTimestamp: OffsetDateTime?): String {
        utcTimestamp?.let {
            val format = "MM/dd/yy, h:mm a"
            val sdf = DateTimeFormatter.ofPattern(format, Locale.getDefault())
            return sdf.format(it)
        }
        return ""
    }

    suspend fun shareMessages(
        messagesSelectedList: HashSet<Long>?,
        parentFile: File
    ): Intent {
        val shareActionIntent = Intent()

        val mAudioFileUris = ArrayList<Uri>()
        var audioShareCount = 0
        var transcriptionShareCount = 0
        var transcriptionBodyContent = ""

        // A null set returns a bare Intent with no action, extras or flags.
        messagesSelectedList ?: return shareActionIntent

        // HashSet order is unspecified, so transcriptions are not sorted by time; ids with no
        // stored message are skipped.
        for (messageId in messagesSelectedList) {
            dataRepository.getMessage(messageId)?.let { message ->
                val audioLocalFile = message.audioLocalFile
                val from =
                    if (message.from.isNullOrBlank()) "anonymous" else message.from
                // A blank sender becomes anonymous, so sender 5551234 and id 42 give the base name
                // 5551234_42.
                val fileName = "${from}_${message.id}"

                val audioFile =
                    fileUtil.createTempAudioFile(
                        audioLocalFile,
                        parentFile,
                        fileName,
                        message.audioContentType
                    )
                // Without a temp file no audio is attached, but the transcription below is still
                // added.
                audioFile?.let { file ->
                    mAudioFileUris.add(fileUtil.getUriForAudioFile(context, file))
                    Timber.tag(TAG).i("Audio file added to be shared")
                    audioShareCount++
                }

                if (!message.transcription.isNullOrBlank()) { // don't add empty lines
                    // Each entry reads (timestamp), a tab, the text, then a blank line.
                    transcriptionBodyContent += "(" +
                            getTimestamp(message.utcTimestamp) + ")\t" +
                            "${message.transcription}" + "\n\n"
                    transcriptionShareCount++
                }
            }
        }
        Timber.tag(TAG).i(
            "audio and text files successfully shared",
            Jargs.int("audioShareCount", audioShareCount),
            Jargs.int("transcriptionShareCount", transcriptionShareCount)
        )

        shareActionIntent.apply {
            action = Intent.ACTION_SEND_MULTIPLE
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, mAudioFileUris)
            if (transcriptionBodyContent.isNotBlank()) {
                // Trimming drops the trailing blank line after the last entry.
                transcriptionBodyContent = transcriptionBodyContent.trim()
                putExtra(Intent.EXTRA_TEXT, transcriptionBodyContent)
            }

            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            type = "*/*"
        }
        return shareActionIntent
    }

    companion object {
        private const val TAG = "ShareMessages"
    }
}
