/*
 * Exports stored voicemail messages to the shared Downloads/Voicemails folder. Each export writes
 * the message's audio and, when its transcription succeeded, a .txt file holding a generated XML
 * transcript. exportMultipleVM loads each id from DataRepository and passes the message to
 * createExportFiles. That method builds an ExportInfo with getExportInfo, then picks a writer by
 * API level: MediaStore inserts on Android 10 (Q) and above, direct File writes below.
 * parentPathName is shared state: exportMultipleVM sets it when given a folder,
 * getFullPathTraditionalStorage resolves it, and it then persists across later calls.
 */
package com.valsaro.visualvoicemail.model.inbox

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.TranscriptionResult
import com.valsaro.visualvoicemail.data.model.ExportInfo
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.FileUtil
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.UUID

class ExportMessages(
    private val context: Context,
    private val dataRepository: DataRepository,
    private val metricOperations: MetricOperations,
    private val fileUtil: FileUtil
    ) {

    private val resolver: ContentResolver = context.contentResolver
    /**
     * Used as RELATIVE_PATH for MediaStore inserts, so scoped exports land in a Voicemails
     * subfolder of Downloads; the pre-Q route builds the same subfolder separately in
     * getFullPathTraditionalStorage.
     */
    private val filePath = Environment.DIRECTORY_DOWNLOADS + File.separator + "Voicemails"
    /**
     * Root folder for pre-Q writes; null until exportMultipleVM or getFullPathTraditionalStorage
     * sets it, and kept between calls.
     */
    private var parentPathName: File? = null


    /**
     * Exports each selected id and counts successes. Ids for which the repository returns null
     * count as failures, as do messages whose audio write fails. A non-null parentFile replaces
     * parentPathName before the null check, so a null list returns after that without logging or
     * metrics.
     */
    suspend fun exportMultipleVM(messagesSelectedList: List<Long>?, parentFile: File? = null) {
        var exportOK = 0
        if (parentFile != null) {
            parentPathName =  parentFile
        }
        if (messagesSelectedList == null) return
        messagesSelectedList.forEach { messageId ->
            dataRepository.getMessage(messageId)?.let { it ->
                if (createExportFiles(it)) {
                    exportOK += 1
                }
            }
        }
        // Example: 5 ids with 3 exported gives the partial message with 3 and 5; the metric below
        // is incremented by 3 in either case.
        if (messagesSelectedList.size == exportOK) {
            Timber.tag("ExportMessages").d("2131952029")
        } else {
            Timber.tag("ExportMessages")
                .d(context.getString(R.string.messages_partial_downloaded_success, exportOK, messagesSelectedList.size))
        }
        metricOperations.incrementMetricCounter("messages.export.count", exportOK)
    }

    /**
     * Returns only the audio write result. The transcript file is written first when
     * transcriptionResult equals TranscriptionResult.Success.value, but its outcome never changes
     * the return value. Any exception, including one from building ExportInfo, yields false.
     */
    fun createExportFiles(exportMessage: Message): Boolean {
        return try {
            val exportInfo = getExportInfo(exportMessage)
            var exportOk = false
            if (exportInfo != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Timber.tag("ExportMessages").i("Device over Android 10 or above, using scoped storage to download voicemails")
                    val textStatus = exportMessage.transcriptionResult
                    if (textStatus != null && textStatus == TranscriptionResult.Success.value) {
                        val byteArray = exportInfo.content.toByteArray()
                        saveScopedStorage(
                            byteArray,
                            exportInfo.generalFileName,
                            "text",
                            "txt"
                        )
                    }
                    exportOk = saveScopedStorage(
                        exportInfo.bytes,
                        exportInfo.generalFileName,
                        "audio",
                        exportInfo.audioType
                    )
                } else {
                    //Saving with traditional storage
                    Timber.tag("ExportMessages").i("Device under Android 10, using traditional file export")
                    // Passing parentPathName back in keeps a folder chosen in exportMultipleVM;
                    // when it is null, the public Downloads directory is used and stored.
                    val fullPath = getFullPathTraditionalStorage(parentPathName)
                    // mkdirs also creates missing parents; if creation fails, the save methods
                    // below hit an exception and return false.
                    if (!fullPath.exists()) {
                        fullPath.mkdirs()
                    }
                    val textStatus = exportMessage.transcriptionResult
                    if (textStatus != null && textStatus == TranscriptionResult.Success.value) {
                        saveTranscriptTraditionalStorage(
                            exportInfo.generalFileName,
                            fullPath,
                            exportInfo.content
                        )
                    }
                    exportOk = saveAudioTraditionalStorage(
                        exportInfo.generalFileName,
                        fullPath,
                        exportInfo.bytes,
                        exportInfo.audioType
                    )
                }
                exportOk
            } else {
                Timber.tag("ExportMessages").e("Error getting export info")
                false
            }
        } catch (e: Exception) {
            Timber.tag("ExportMessages").e("Java Error", Jargs.exception("Exception", e))
            false
        }
    }

    /**
     * Builds everything needed to write one message, or returns null when any step throws, such as
     * reading the local audio file. A new random guid is made on each call, so repeated exports of
     * one message produce different XML.
     */
    fun getExportInfo(message: Message): ExportInfo? {
        return try {
            // Seconds since the epoch, or null when the message has no timestamp; in that case the
            // file name carries the text null through string interpolation.
            val unixTimeStamp = message.utcTimestamp?.toEpochSecond()
            val guid = UUID.randomUUID()
            // Takes the MIME subtype: audio/amr gives amr, a value with no slash is used whole,
            // and a null type falls back to amr.
            val audioType = message.audioContentType?.substringAfter("/")?: "amr"
            // This XML becomes ExportInfo.content, which both storage routes write as the .txt
            // file.
            val xmlContent = buildString {
                append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
                append("<V2T>")
                append("<guid>$guid</guid>")
                append("<transcription>")
                append("<transcriptionProcessing> <provider/> <qos/> <technology>Computer</technology> <comment/> </transcriptionProcessing>")
                append("<messageCount>1</messageCount> ")
                append("<isread>1</isread>")
                append("<transcriptionMessage>")
                append("<languageCode>${message.messageId}</languageCode>")
                append("<text>${message.transcription}</text>")
                append("<text-html> <![CDATA[${message.transcription}]]> </text-html>")
                append("<parsedText/>")
                append("</transcriptionMessage>")
                append("</transcription>")
                append("</V2T>")
            }
            val audioByteArray = fileUtil.readBytes(message.audioLocalFile)
            val bytes = audioByteArray

            // Slashes and backslashes become underscores so the sender cannot add directory levels
            // to the name; on the pre-Q route, requireInsideFolder still checks the final path.
            val sender = message.from.orEmpty().replace('/', '_').replace('\\', '_')
            // The pattern is sender.timestamp.id, with anonymous used for a blank sender. The id
            // has every match of the regex built from a dot plus audioType removed. Example:
            // sender caller, timestamp 1700000000, messageId m1 and audioType amr give
            // caller.1700000000.m1, and the writers then append .amr or .txt.
            val fileNamePattern =
                "${if (sender.isBlank()) "anonymous" else sender}.${unixTimeStamp}.${'.'.plus(audioType).toRegex()
                    .replace(message.messageId, "")}"

            ExportInfo(
                bytes,
                message.messageId,
                message.transcription,
                unixTimeStamp,
                audioType,
                fileNamePattern,
                guid,
                xmlContent
            )
        } catch (e: Exception) {
            Timber.tag("ExportMessages").e("Export error", Jargs.exception("Exception", e))
            null
        }
    }

    /**
     * Writes content to generalFileName.txt in fullPath and returns true even when that file
     * already exists, leaving the earlier export untouched. Errors, including the IOException from
     * requireInsideFolder, are caught and give false. The finally block closes the writer only if
     * it was opened.
     */
    @Throws(IOException::class)
    fun saveTranscriptTraditionalStorage(
        generalFileName: String,
        fullPath: File,
        content: String
    ): Boolean {
        var fileWriter: FileWriter? = null
        try {
            val fileNameWithExt = "$generalFileName.txt"
            val txtFile = File(fullPath, fileNameWithExt)
            requireInsideFolder(fullPath, txtFile)
            if (txtFile.exists()) {
                Timber.tag("ExportMessages")
                    .i("Txt File already exists, skipping this export.")
            } else {
                txtFile.createNewFile()
                fileWriter = FileWriter(txtFile)
                fileWriter.append(content)
                fileWriter.flush()
            }
            Timber.tag("ExportMessages").i(
                "textFileCreated:%s",
                Jargs.bool("usingScopedStorage", false),
                Jargs.string("absoluteFile", txtFile.absoluteFile.toString())
            )
            return true
        } catch (e: Exception) {
            Timber.tag("ExportMessages").e("saveTranscriptTraditionalStorage error", Jargs.exception("Exception", e))
            return false
        } finally {
            fileWriter?.close()
        }
    }

    /**
     * Same flow as the transcript writer, but for raw audio bytes named generalFileName.audioType;
     * an existing file is kept and counts as success.
     */
    @Throws(IOException::class)
    fun saveAudioTraditionalStorage(
        generalFileName: String,
        fullPath: File,
        bytes: ByteArray,
        audioType: String
    ): Boolean {
        var fos: FileOutputStream? = null
        return try {
            val fileNameWithExt = "$generalFileName.$audioType"
            val audioFilePathCreated = File(fullPath, fileNameWithExt)
            requireInsideFolder(fullPath, audioFilePathCreated)
            Timber.tag("ExportMessages")
                .i("audioFilePathCreated",
                    Jargs.string("generalFileName", generalFileName),
                    Jargs.string("fullPath", fullPath.absolutePath),
                    Jargs.string("absolutePath", audioFilePathCreated.absolutePath),
                    Jargs.int("ByteArraySize", bytes.size)
                )
            if (audioFilePathCreated.exists()) {
                Timber.tag("ExportMessages")
                    .i("File already exists, skipping this export.")
            } else {
                audioFilePathCreated.createNewFile()
                fos = FileOutputStream(audioFilePathCreated)
                fos.write(bytes)
                Timber.tag("ExportMessages").i("audioFileCreated", Jargs.bool("usingScopedStorage", false))
            }
            true
        } catch (e: Exception) {
            Timber.tag("ExportMessages").e("saveAudioTraditionalStorage error", Jargs.exception("Exception", e))
            false
        } finally {
            fos?.close()
        }
    }

    /**
     * Inserts a MediaStore entry and streams byteArray into it. collection lets a caller target
     * another content URI; otherwise the primary external Downloads collection is used. An entry
     * with the same display name anywhere in that collection short-circuits to true without
     * writing.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun saveScopedStorage(
        byteArray: ByteArray,
        fileName: String,
        type: String,
        contentType: String,
        collection: Uri? = null
    ): Boolean {
        return try {
            val fileNameWithExt = "$fileName.$contentType"

            if (checkFileExistsScopedStorage(fileNameWithExt, collection)) return true

            // Example: type text with txt gives text/plain; type audio with amr gives audio/amr.
            val mimeType = if (contentType == "txt") "$type/plain" else  "$type/$contentType"

            val uri = collection ?: MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameWithExt)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // DATE_ADDED is stored in seconds, hence the division of the millisecond clock.
            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, (System.currentTimeMillis() / 1000).toInt())
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, filePath)
            // IS_PENDING 1 keeps the new entry hidden from other apps while its bytes are written;
            // it is reset to 0 once the stream is done.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)

            // A null insert result is turned into an exception so the catch returns false.
            val fileCreated: Uri = resolver.insert(uri, contentValues)
                ?: throw RuntimeException("MediaStore API failed")
            resolver.openOutputStream(fileCreated)?.use { outputStream ->
                outputStream.write(byteArray)
                outputStream.close()
            }
            // Clearing first makes the update change only IS_PENDING, rather than rewriting the
            // name, type and path.
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(fileCreated, contentValues, null, null)
            Timber.tag("ExportMessages").i(
                "FileCreated",
                Jargs.bool("usingScopedStorage", true),
                Jargs.string("absolutePath", filePath + fileNameWithExt)
            )
            true
        } catch (e: Exception) {
            Timber.tag("ExportMessages").e("savingScopedStorage error", Jargs.exception("Exception", e))
            false
        }
    }

    /**
     * Only the count of matching rows matters, so the projection holds just the name column. A
     * null cursor from the resolver counts as not found, and the cursor is closed on both
     * branches.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun checkFileExistsScopedStorage(fileNameWithExt: String, collection: Uri? = null): Boolean {

        val uri = collection ?: MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

        val projection = arrayOf(
            MediaStore.MediaColumns.DISPLAY_NAME
        )

        val selection = MediaStore.Downloads.DISPLAY_NAME + "=?"

        queryResult(uri, projection, selection, arrayOf(fileNameWithExt))?.apply {
            if (this.count >= 1) {
                this.close()
                return true
            }
            this.close()
        }
        return false
    }

    /**
     * Thin wrapper over ContentResolver.query; the caller owns the returned cursor and must close
     * it.
     */
    fun queryResult(
        collectionUri: Uri,
        projection: Array<out String>,
        selection: String,
        selectionArgs: Array<out String>? = null,
        sortOrder: String? = null,
    ): Cursor? {
        return resolver.query(collectionUri, projection, selection, selectionArgs, sortOrder)
    }


    /**
     * Compares canonical paths, so .. segments and symlinks are resolved before the check.
     * Appending a separator to the folder stops a sibling such as /d/VoicemailsX/a from passing as
     * inside /d/Voicemails.
     */
    private fun requireInsideFolder(folder: File, file: File) {
        val basePath = folder.canonicalPath.trimEnd(File.separatorChar) + File.separator
        if (!file.canonicalPath.startsWith(basePath)) {
            throw IOException("Export file name resolves outside of the export folder")
        }
    }

    /**
     * Also stores the chosen root in parentPathName, so the Downloads fallback stays set for later
     * calls.
     */
    fun getFullPathTraditionalStorage(parentFile: File? = null): File {
        parentPathName = parentFile?: Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        return File(parentPathName, "/Voicemails/")
    }
}
