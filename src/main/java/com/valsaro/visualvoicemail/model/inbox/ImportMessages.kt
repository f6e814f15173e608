/*
 * Imports voicemails from a user-selected folder into the repository. importMessages lists the
 * folder and hands the files to loadTextAndAudioFiles, which keeps only names that fit the
 * expected pattern and splits them by MIME type into audio and text. setListOfMessagesToImport
 * then pairs the two lists by base name and calls getMessageFromFiles for each audio file, with or
 * without its transcript. getMessageFromFiles reads metadata from the file name and from
 * MediaMetadataRetriever, base64-encodes the audio, skips duplicates by MD5 checksum, parses the
 * XML transcript, saves the audio and builds a Message. The collected messages are inserted in one
 * batch, and the count is reported as a metric; failures along the way are logged and become a
 * skipped file or a null rather than a thrown exception.
 */
package com.valsaro.visualvoicemail.model.inbox

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import androidx.documentfile.provider.DocumentFile
import com.valsaro.visualvoicemail.data.AudioStatus
import com.valsaro.visualvoicemail.data.ContentStatus
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.Flags
import com.valsaro.visualvoicemail.data.SyncStatus
import com.valsaro.visualvoicemail.data.TranscriptionResult
import com.valsaro.visualvoicemail.data.TranscriptionStatus
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants.MAX_ROOM_BLOB_STRING
import com.valsaro.visualvoicemail.utils.FileUtil
import com.valsaro.visualvoicemail.utils.UtilityImpl
import java.io.FileNotFoundException
import java.io.IOException
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * Keeps no state between calls apart from the compiled file-name pattern, so each public method
 * can be called on its own; importMessages is the one that chains them together.
 */
class ImportMessages constructor(
    private val context: Context,
    private val dataRepository: DataRepository,
    private val metricOperations: MetricOperations,
    private val fileUtil: FileUtil
) {

    /**
     * The whole name must fit, since it is used with matches: 9 to 15 letters or digits, a dot,
     * exactly 10 digits, a dot, a segment with no dots or whitespace (possibly empty), a dot, then
     * txt, amr, mp3 or mpeg in any letter case. For example "ABC123XYZ.1600000000.x.amr" passes,
     * while "ABC123XYZ.160000000.x.amr" fails because it has only 9 digits.
     */
    private var regex =
        "([0-9a-zA-Z]{9,15})\\.([0-9]{10})\\.([^.\\s]*)\\.(txt|amr|mp3|mpeg)"
            .toRegex(RegexOption.IGNORE_CASE)

    /**
     * Used to convert audio file to a base64 string
     */
    private fun getAudioBase64FromFile(
        audioFile: DocumentFile,
        contentResolver: ContentResolver? = null
    ): String {
        // A resolver passed in takes precedence; otherwise the context's resolver is used.
        val resolver = contentResolver ?: context.contentResolver
        val byteArray = try {
            // A null stream and a missing file both give an empty byte array, so
            // getMessageFromFiles receives the encoding of zero bytes and skips the checksum when
            // that is blank. Only FileNotFoundException is caught here; other read errors reach
            // the catch in getMessageFromFiles, which returns null.
            resolver.openInputStream(audioFile.uri)?.use { it.readBytes() } ?: ByteArray(0)
        } catch (e: FileNotFoundException) {
            Timber.tag("ImportMessages").e(
                "Import error. Audio file URI leads to non-existing file",
                Jargs.exception("exception", e)
            )
            ByteArray(0)
        }
        return UtilityImpl.getBase64String(byteArray)
    }

    /**
     * Used to fetch the duration of the audio file
     */
    private fun getDuration(mmr: MediaMetadataRetriever): Int {
        return try {
            // Missing duration metadata becomes 0, and non-numeric metadata throws
            // NumberFormatException, which the catch below also turns into 0.
            val elapsedDuration =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                    ?: 0L
            // The conversion truncates, so 4999 ms becomes 4 seconds.
            TimeUnit.MILLISECONDS.toSeconds(elapsedDuration).toInt()
        } catch (e: Exception) {
            Timber.tag("ImportMessages").e(
                "Import error. Could not properly fetch/parse duration of audio file",
                Jargs.exception("exception", e)
            )
            0
        }
    }

    /**
     * Used to fetch the file MIME type, mapping "application/octet-stream"
     * to a known type by the file extension
     */
    private fun getFileType(file: DocumentFile): String {
        // A null type becomes empty, which later fails both the audio and the text type checks.
        val mimeType = file.type ?: ""

        // return known MIME types for "application/octet-stream" by extension,
        // else return an empty type
        return if (mimeType == "application/octet-stream") {
            // Only the last three characters are checked, which is why ".mpeg" is matched by
            // "peg". Lowercasing means "x.MP3" still maps to "audio/mp3".
            when (file.name?.takeLast(3)?.lowercase()) {
                "amr" -> "audio/amr"
                "mp3" -> "audio/mp3"
                "peg" -> "audio/mpeg"
                "txt" -> "text/plain"
                else -> ""
            }
        } else {
            mimeType
        }
    }

    /**
     * Populates file metadata needed to create a valid [ImportVmMetaData]
     */
    private fun getImportVmMetadata(
        mmr: MediaMetadataRetriever,
        title: String
    ): ImportVmMetaData {
        // Falls back to "audio/amr" when the retriever reports no MIME type.
        val metaDataType = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            ?: "audio/amr"

        // For "ABC123XYZ.1600000000.x.amr" the parts are [ABC123XYZ, 1600000000, x, amr], so the
        // first constructor argument becomes "x.amr". A name with fewer than four parts throws
        // IndexOutOfBoundsException on the next line, and getMessageFromFiles turns that into
        // null.
        val fileNameMetaData = title.split(".")
        val mimeType = fileNameMetaData[2] + "." + fileNameMetaData[3]

        // author/phone, 10-digit numbers get a "1" prefix
        val rawPhone = fileNameMetaData[0]
        // For example "0123456789" becomes "10123456789"; any other length is kept as is.
        val author = if (rawPhone.length == 10) "1${rawPhone}" else rawPhone
        // 10-digit timestamps are in seconds and get converted to milliseconds
        val rawTimeStamp = fileNameMetaData[1]
        // For example "1600000000" becomes "1600000000000" milliseconds. Other lengths are taken
        // as milliseconds already, and non-digit text makes toLong throw, which the caller
        // catches.
        val timeStamp = if (rawTimeStamp.length == 10) rawTimeStamp + "000" else rawTimeStamp
        val utcTimestamp = OffsetDateTime.ofInstant(
            Instant.ofEpochMilli(timeStamp.toLong()),
            ZoneOffset.UTC
        )

        // The duration is read from the same retriever, so it must still be unreleased at this
        // point.
        return ImportVmMetaData(mimeType, author, utcTimestamp, metaDataType, getDuration(mmr))
    }

    /**
     * Extracts an element node from XML Data given a [NodeList]
     */
    private fun getNodeByTag(nodeList: NodeList): Element? {
        // Zero matches and several matches both give null, so an ambiguous tag is treated the same
        // as a missing one.
        if (nodeList.length == 1 && nodeList.item(0).nodeType == Node.ELEMENT_NODE) {
            return nodeList.item(0) as Element
        }
        return null
    }

    /**
     * Used to parse the XML file that contains transcript data
     *
     * If the transcript cannot be found, [getMessageFromFiles] creates a "Basic" voicemail
     */
    private fun getVmTranscription(
        textFile: DocumentFile,
        contentResolver: ContentResolver? = null
    ): String? {
        val inputStream = try {
            val resolver = contentResolver ?: context.contentResolver
            // A null stream yields a null transcript without logging; the message is then imported
            // as Basic.
            resolver.openInputStream(textFile.uri) ?: return null
        } catch (e: Exception) {
            Timber.tag("ImportMessages").e(
                "Import error. Text file could not be parsed",
                Jargs.exception("exception", e)
            )
            return null
        }

        return try {
            // use closes the stream whether parsing succeeds or throws.
            inputStream.use { stream ->
                /*
                 * Order of operations:
                 *   1. Read XML into Document
                 *   2. Look for <text> tag, extract content, return
                 *   3. If <text> tag cannot be found, go to <transcriptionMessage>
                 *   4. Extract the <text> tag inside the <transcriptionMessage>
                 *   5. If this contains exactly one node, return its content
                 */
                val document =
                    DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream)
                // getElementsByTagName searches the whole tree, so this also finds a single <text>
                // nested inside <transcriptionMessage>. The fallback is reached only when the
                // document holds zero or several <text> elements.
                val textNode = getNodeByTag(document.getElementsByTagName("text"))
                if (textNode != null) {
                    textNode.textContent
                } else {
                    // With several <text> elements overall, the one inside a single
                    // <transcriptionMessage> is still used if it is the only one there. An empty
                    // textContent is returned as a non-null "" and so counts as a successful
                    // transcription.
                    getNodeByTag(document.getElementsByTagName("transcriptionMessage"))
                        ?.let { transcriptionMessage ->
                            getNodeByTag(transcriptionMessage.getElementsByTagName("text"))?.textContent
                        }
                }
            }
        } catch (e: Exception) {
            Timber.tag("ImportMessages").e(
                "Import error. Text file could not be parsed",
                Jargs.exception("exception", e)
            )
            // Malformed XML lands here, and the null result makes the caller treat the voicemail
            // as Basic.
            null
        }
    }

    /**
     * "a.b.c.amr" becomes "a.b.c"; a name without a dot is returned unchanged. This is the key
     * used to match audio files with text files.
     */
    private fun String.nameWithoutExtension(): String = substringBeforeLast(".")

    /**
     * Retrieve file list from given user selected directory, if it is an existing directory
     */
    fun getFilesFromFolder(parentFile: DocumentFile): Array<DocumentFile>? {
        // Returns null when the folder is missing or is not a directory, and importMessages treats
        // that as zero imports.
        if (parentFile.isDirectory && parentFile.exists()) {
            val files = parentFile.listFiles()
            Timber.tag("ImportMessages").d(
                "Loaded files from folder.",
                Jargs.int("Total of files", files.size)
            )
            return files
        }
        return null
    }

    /**
     * Given audio file and optional text file, check if they can be converted and inserted into
     * a [Message].
     */
    suspend fun getMessageFromFiles(
        audioFile: DocumentFile,
        textFile: DocumentFile? = null,
        resolver: ContentResolver? = null
    ): Message? {
        Timber.tag("ImportMessages")
            .d(
                "Files to import:",
                Jargs.string("audio file", audioFile.name),
                Jargs.string("text file (if exists)", textFile?.name)
            )
        // Created outside the try so that the finally block releases it on every exit, including
        // the early null returns.
        val mediaMetadataRetriever = MediaMetadataRetriever()
        return try {
            mediaMetadataRetriever.setDataSource(context, audioFile.uri)
            // A null name becomes "", which splits into a single part and fails with an index
            // exception that the catch turns into null.
            val importVmMetaData = getImportVmMetadata(mediaMetadataRetriever, audioFile.name ?: "")
            // Metadata rejected here ends the import of this file before any audio bytes are read.
            if (!importVmMetaData.isValidMetaData()) {
                return null
            }

            val audioBase64 = getAudioBase64FromFile(
                audioFile = audioFile,
                contentResolver = resolver
            )
            // The MD5 is taken over the bytes of the base64 text, not the raw audio, so the
            // duplicate lookup matches only checksums computed the same way.
            val audioChecksum =
                if (audioBase64.isNotBlank()) UtilityImpl.md5Checksum(audioBase64.toByteArray()) else ""

            // A blank checksum skips the repository lookup, so empty audio is never reported as a
            // duplicate.
            val messageExists = audioChecksum.isNotBlank() &&
                dataRepository.getMessageByChecksum(audioChecksum) != null
            Timber.tag("ImportMessages")
                .d("import message",
                    Jargs.string("audio_checksum", audioChecksum),
                    Jargs.bool("messageExists", messageExists)
                )
            if (messageExists) {
                Timber.tag("ImportMessages").w(
                    "Import error. Voicemail trying to import is already in data repository. " +
                            "Skipping this import.",
                    Jargs.string("messageId", importVmMetaData.resourceUri)
                )
                return null
            }

            // Null both when no text file was given and when the transcript could not be read or
            // parsed.
            val vmTranscription =
                textFile?.let {
                    getVmTranscription(
                        textFile = textFile,
                        contentResolver = resolver
                    )
                }
            // Both a missing text file and a failed parse give Failed/Blank; only a non-null
            // transcript gives Success/Ready.
            val transcriptionResult =
                if (vmTranscription != null) TranscriptionResult.Success
                else TranscriptionResult.Failed
            val transcriptionStatus =
                if (vmTranscription != null) TranscriptionStatus.Ready
                else TranscriptionStatus.Blank

            if (textFile != null && vmTranscription == null) {
                Timber.tag("ImportMessages")
                    .d("Transcription is missing. Treating voicemail as Basic.")
            }

            // The audio is written under the traditional storage path, using the first metadata
            // value as the file name. If the write throws, the catch returns null and no Message
            // is built.
            @Suppress("BlockingMethodInNonBlockingContext")
            val fileLocation = fileUtil.saveAndGetAudioFileLocation(
                parentFile = FileUtil.getFullPathTraditionalStorage(context, true),
                fileNameWithoutExtension = importVmMetaData.resourceUri,
                audioContentType = importVmMetaData.audioContentType.toString(),
                audioBase64 = audioBase64
            )

            // Imported messages are marked read, local-only, with full content and downloaded
            // audio, and are not pending deletion; the first metadata value serves as both
            // messageId and resourceUri.
            Message(
                messageId = importVmMetaData.resourceUri,
                utcTimestamp = importVmMetaData.utcTimestamp,
                flag = Flags.Read.value,
                from = importVmMetaData.from,
                audioContentType = importVmMetaData.audioContentType,
                audioLocalFile = fileLocation,
                transcription = vmTranscription,
                transcriptionResult = transcriptionResult.value,
                transcriptionStatus = transcriptionStatus.value,
                vmSyncStatus = SyncStatus.Local.value,
                vmLocalContentStatus = ContentStatus.Full.value,
                resourceUri = importVmMetaData.resourceUri,
                duration = importVmMetaData.duration,
                deletePending = 0,
                audioChecksum = audioChecksum,
                audioStatus = AudioStatus.Downloaded.value
            )
        } catch (e: Exception) {
            Timber.tag("ImportMessages").e(
                "Import error. An error occurred trying to import voicemail",
                Jargs.string("File Name", audioFile.name),
                Jargs.exception("exception", e)
            )
            null
        } finally {
            // Runs on every path, including early returns and exceptions.
            mediaMetadataRetriever.release()
        }
    }

    /**
     * Given list of valid files parsed from user selected directory, extract audio file and if
     * exists, extract text file and convert them into a [Message] to be inserted into the database.
     */
    suspend fun importMessages(
        parentFile: DocumentFile,
        resolver: ContentResolver? = null
    ): Int {
        // All folder listing, file reading and database work runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val fileList = getFilesFromFolder(parentFile) ?: return@withContext 0

            val (audioFiles, textFiles) = loadTextAndAudioFiles(fileList)

            val importVmList = setListOfMessagesToImport(
                audioFileList = audioFiles,
                txtFileList = textFiles,
                resolver = resolver
            )
            if (importVmList.isEmpty()) {
                Timber.tag("ImportMessages").e("Import error. No files to import.")
                return@withContext 0
            }

            // Returns the repository's own count, which is also the amount added to the metric,
            // rather than the size of the list.
            val importedCount = dataRepository.insertBatchMessage(importVmList)
            metricOperations.incrementMetricCounter("messages.import.count", importedCount)
            return@withContext importedCount
        }
    }

    /**
     * Split the files found in the parent file provided by the user into audio and text files.
     */
    fun loadTextAndAudioFiles(
        fileList: Array<DocumentFile>
    ): Pair<MutableList<DocumentFile>, MutableList<DocumentFile>> {
        val audioFileList: MutableList<DocumentFile> = mutableListOf()
        val txtFileList: MutableList<DocumentFile> = mutableListOf()

        // A file is classified by the MIME type from getFileType, not by the extension in its
        // name; the name check only gates entry. A file with a valid name whose type is neither
        // text nor a supported audio type is dropped here without a log.
        fileList.forEach { file ->
            val isValid = validFileName(file.name)
            val fileType = getFileType(file)
            val isTxt = validateTextFileType(fileType)
            if (isValid) {
                if (isTxt) {
                    txtFileList.add(file)
                } else if (validateAudioFileType(fileType)) {
                    audioFileList.add(file)
                }
            }
        }
        Timber.tag("ImportMessages")
            .d(
                "Valid audio and text files identified.",
                Jargs.int("Total audio files", audioFileList.size),
                Jargs.int("Total text files", txtFileList.size)
            )
        return audioFileList to txtFileList
    }

    /**
     * Given complete list of audio and text files, set them in alphabetical order and parse
     * into a list of [Message] for inserting into database.
     */
    @Suppress("NestedBlockDepth")
    suspend fun setListOfMessagesToImport(
        audioFileList: MutableList<DocumentFile>,
        txtFileList: MutableList<DocumentFile>,
        resolver: ContentResolver? = null
    ): List<Message> {
        val importVMList: MutableList<Message> = mutableListOf()
        try {
            // Both lists are sorted in place, so the caller's lists are mutated. String.compareTo
            // is case-sensitive, and null names sort as "".
            txtFileList.sortWith(Comparator { a, b ->
                val textName = a.name ?: ""
                val textName2 = b.name ?: ""
                textName.compareTo(textName2)
            })
            audioFileList.sortWith(Comparator { a, b ->
                val audioName = a.name ?: ""
                val audioName2 = b.name ?: ""
                audioName.compareTo(audioName2)
            })
            // 1. Check if textfile then audiofile exists for the same name
            // 2. Else if textfile exists without same name for audiofile remove textfile
            // from list; an audiofile without textfile is set aside to import without text
            // check if list is not empty before removing items
            val audioWithoutTextList: MutableList<DocumentFile> = mutableListOf()
            // Works like a merge of two sorted lists: each pass removes both heads and puts back
            // at most one, so the loop always ends.
            while (txtFileList.size > 0 && audioFileList.size > 0) {
                val textFile = txtFileList.removeAt(0)
                val audioFile = audioFileList.removeAt(0)
                val textName: String =
                    textFile.name?.nameWithoutExtension() ?: ""
                val audioName: String =
                    audioFile.name?.nameWithoutExtension() ?: ""

                // When a matched pair has oversized audio, both files are consumed: the text is
                // dropped, and the audio is not retried without text.
                if (textName == audioName && audioFile.length() >= MAX_ROOM_BLOB_STRING) {
                    metricOperations.incrementMetricCounter("audio.notSaved")
                    val audioFileName: String =
                        audioFile.name?.nameWithoutExtension() ?: ""
                    Timber.tag("ImportMessages").w(
                        "audioFile size is more than or equal to 2MB. " +
                                "Cannot add to ROOM database as BLOB",
                        Jargs.string("audioFile Name", audioFileName),
                        Jargs.long("audioFile size", audioFile.length()),
                        Jargs.int("audioFileList", txtFileList.size),
                        Jargs.int("txtFileList", audioFileList.size)
                    )
                    continue
                }
                // Trace with texts [A, C] and audio [A, B, C] by base name: A pairs with A and is
                // imported with its text; C versus B puts C back and sets B aside; C pairs with C.
                // Afterwards B is imported without text. A text name that sorts first has no
                // audio, so the text is dropped and the audio goes back.
                if (textName == audioName) {
                    getMessageFromFiles(audioFile, textFile, resolver)
                        ?.let { importVMList.add(it) }
                } else if (textName.compareTo(audioName) <= 0) {
                    // text file is before audio
                    audioFileList.add(0, audioFile) // put audio back, text file stays removed
                    // The text file stays removed, so its transcript is never imported.
                    Timber.tag("ImportMessages")
                        .d(
                            "Unexpected case. No import audio for corresponding text file.",
                            Jargs.string("textFileName", textName)
                        )
                } else {
                    // audio file was before text
                    txtFileList.add(0, textFile) // put text back
                    // The audio is set aside rather than put back, so it is not compared again
                    // against later text files.
                    audioWithoutTextList.add(audioFile) // set audio aside to import without text
                    Timber.tag("ImportMessages")
                        .d(
                            "No import text file for corresponding audio",
                            Jargs.string("audioFileName", audioName)
                        )
                }
            }
            // Every set-aside file sorts before the audio files still in the list, so prepending
            // keeps name order. Text files left in txtFileList are dropped here without a log.
            audioFileList.addAll(0, audioWithoutTextList) // set aside in order, before the rest
            Timber.tag("ImportMessages")
                .d(
                    "Audio files without transcription.",
                    Jargs.int("audioFileList", audioFileList.size)
                )

            // We ended up with unequal amount of txt and audio files, we still want to migrate
            // them.
            while (audioFileList.size > 0) {
                val audioFile = audioFileList.removeAt(0) // remove first audio file
                // The same size limit applies to audio imported without a transcript.
                if (audioFile.length() >= MAX_ROOM_BLOB_STRING) {
                    metricOperations.incrementMetricCounter("audio.notSaved")
                    val audioFileName: String =
                        audioFile.name?.nameWithoutExtension() ?: ""
                    Timber.tag("ImportMessages").w(
                        "audioFile size is more than or equal to 2MB. " +
                                "Cannot add to ROOM database as BLOB",
                        Jargs.string("audioFile Name", audioFileName),
                        Jargs.long("audioFile size", audioFile.length())
                    )
                    continue
                }
                val voicemail = getMessageFromFiles(
                    audioFile = audioFile,
                    resolver = resolver
                )
                if (voicemail != null) {
                    importVMList.add(voicemail)
                }
            }
        } catch (e: IOException) {
            // For If unable to read from file.
            Timber.tag("ImportMessages").e(
                "Import error. Read files failed.",
                Jargs.exception("exception", e)
            )
        } catch (c: NoSuchElementException) {
            // For If List is empty.
            Timber.tag("ImportMessages").w(
                "Import error. No audio for corresponding text file.",
                Jargs.exception("exception", c)
            )
        } catch (s: Exception) {
            // For If list operations end with error.
            Timber.tag("ImportMessages").e(
                "Import error. Files check failed.",
                Jargs.exception("exception", s)
            )
        }
        // A caught exception stops the walk, but the messages collected before it are still
        // returned, so a failure midway leads to a partial import.
        Timber.tag("ImportMessages")
            .d(
                "Voicemail messages ready to import.",
                Jargs.int("importVMList size", importVMList.size)
            )
        return importVMList
    }

    /**
     * Verify if file name is valid
     */
    fun validFileName(textFileName: String?): Boolean {
        // A null name is matched as "", so it always fails and is logged.
        val isValid = regex.matches(textFileName ?: "")
        if (!isValid) {
            Timber.tag("ImportMessages").e(
                "Import error. File name is not valid.",
                Jargs.string("exception", "Files must be in the following format *.*.*.amr|mp3|txt"),
                Jargs.string("currentName", textFileName)
            )
        }
        return isValid
    }

    /**
     * Verify if audio file type is supported
     */
    fun validateAudioFileType(audioFileType: String): Boolean {
        // Exact comparisons against the strings produced by getFileType or reported by the
        // provider; "audio/x-amr" or any other variant is rejected.
        return audioFileType == "audio/amr" || audioFileType == "audio/mp3" || audioFileType == "audio/mpeg"
    }

    /**
     * Verify if text file type is supported
     */
    fun validateTextFileType(textFileType: String): Boolean {
        // Transcripts are parsed as XML, yet they are accepted only under this type, or as
        // octet-stream with a "txt" ending.
        return textFileType == "text/plain"
    }
}
