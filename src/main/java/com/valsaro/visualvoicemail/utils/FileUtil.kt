/*
 * Stores and finds greeting and voicemail audio under the app's external files directory, in
 * Greetings and Voicemails subfolders. Base64 payloads are decoded, then passed to the byte-array
 * saveAndGetAudioFileLocation, which makes the folder, names the file from an id plus the content
 * type's subtype, and writes the bytes. The suspend wrappers run this on the IO dispatcher. Path
 * lookups, directory-creation failures and missing files give an empty string instead of an
 * exception. Other helpers copy, share, read and delete these files.
 */
package com.valsaro.visualvoicemail.utils

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.core.content.FileProvider
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileUtil {
    companion object {
        /**
         * Only looks in the Greetings folder: greetingId "g1" with "audio/amr" gives "g1.amr", and
         * its absolute path is returned only if that file already exists, otherwise "".
         */
        fun getFilePath(context: Context, greetingId: String, contentType: String): String {
            val fullPathTraditionalStorage: File = getFullPathTraditionalStorage(context, false)
            // A content type without a slash gives an empty extension, e.g. "g1.".
            val fullFileName = greetingId + "." + contentType.substringAfter("/", "")
            val audioFolder = File(fullPathTraditionalStorage, fullFileName)
            if (audioFolder.exists()) {
                return audioFolder.absolutePath
            }
            return ""
        }

        /**
         * Gives the folder only and does not create it; callers create it before writing.
         */
        fun getFullPathTraditionalStorage(context: Context, isVoicemail: Boolean): File {
            val fullFileName = context.getExternalFilesDir(null)
            return if (isVoicemail) {
                File(fullFileName, "/Voicemails/")
            } else {
                File(fullFileName, "/Greetings/")
            }
        }
    }

    fun saveAndGetAudioFileLocation(
        parentFile: File,
        fileNameWithoutExtension: String,
        audioContentType: String,
        audioBase64: String
    ): String {
        // Android's Base64.decode throws IllegalArgumentException on malformed input, so nothing
        // is written then.
        val audioData = Base64.decode(audioBase64, Base64.DEFAULT)

        return saveAndGetAudioFileLocation(parentFile, fileNameWithoutExtension, audioContentType, audioData)
    }

    fun saveAndGetAudioFileLocation(
        parentFile: File,
        fileNameWithoutExtension: String,
        audioContentType: String,
        rawBytes: ByteArray
    ): String {

        // If the folder is missing and cannot be created, "" is returned and no file is written.
        if (!parentFile.exists()) {
            val isCreated = parentFile.mkdirs()

            if (!isCreated) {
                return ""
            }
        }

        val audioFileName = fileNameWithoutExtension + "." + audioContentType.substringAfter("/", "")

        val audioFile = File(parentFile, audioFileName)

        Timber.tag("FileUtil")
            .d(
                "audioFilePathCreated",
                Jargs.string("fileName", audioFileName),
                Jargs.string("fullPath", audioFile.absolutePath)
            )

        return try {
            // FileOutputStream replaces any existing file of the same name, and use closes the
            // stream even if write throws.
            FileOutputStream(audioFile).use { fos ->
                fos.write(rawBytes)
            }
            Timber.tag("FileUtil").d("audioFileCreated", Jargs.string("fileName", audioFileName))
            // Only a missing or unopenable file maps to ""; other IOExceptions from write reach
            // the caller.
            audioFile.absolutePath
        } catch (e: FileNotFoundException) {
            ""
        }

    }

    /**
     * Method is used for delete file from storage
     * Path: file local storage Path
     */
    fun deleteFile(filePath: String?) {
        Timber.tag("FileUtil").d("DeleteFile Path $filePath")
        // A null or empty path does nothing beyond the log line above; a missing file is only
        // logged.
        if (!filePath.isNullOrEmpty()) {
            val fileToDelete = File(filePath)
            if (fileToDelete.exists()) {
                val isDeleted = fileToDelete.delete()
                Timber.tag("FileUtil").d(filePath, Jargs.bool("isDeleted", isDeleted))
            } else {
                Timber.tag("FileUtil").d(filePath, Jargs.bool("isExist", false))
            }
        }
    }

    /**
     * Each call makes a new empty file named "Greeting", a random part, then ".amr", so repeated
     * calls never reuse a path.
     */
    fun getGreetingTempFilePath(app: Context): String {
        val audio: File = getFullPathTraditionalStorage(app, false)
        if (!audio.exists()) {
            // mkdir creates only the last folder level; if that fails, createTempFile throws
            // IOException.
            audio.mkdir()
        }

        val outputFile = File.createTempFile(
            "Greeting",
            ".amr",
            audio
        )
        if (outputFile.exists()) {
            return outputFile.absolutePath
        }
        return ""
    }


    /**
     * The authority is the package name plus ".audioTextShareProvider"; FileProvider throws
     * IllegalArgumentException when the file is outside that provider's configured paths.
     */
    fun getUriForAudioFile(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            context.packageName + ".audioTextShareProvider",
            file
        )
    }

    @Throws(IOException::class)
    fun readBytes(audioFilePath: String?): ByteArray {
        // A null path gives an empty array, while a missing or unreadable file throws.
        return audioFilePath?.let { File(it).readBytes() } ?: byteArrayOf()
    }

    suspend fun saveAndGetGreetingsAudioFilePath(
        context: Context,
        greetingId: String,
        audioContentType: String = "audio/amr",
        base64Bytes: ByteArray
    ): String {
        // Decoding and writing both run on Dispatchers.IO, and the saved path or "" is returned to
        // the caller.
        return withContext(Dispatchers.IO) {
            val audioCatchFolder = getFullPathTraditionalStorage(context, false)

            // The default content type makes the file "<greetingId>.amr".
            val audioDecodeData = Base64.decode(base64Bytes, Base64.DEFAULT)
            saveAndGetAudioFileLocation(
                audioCatchFolder,
                greetingId,
                audioContentType,
                audioDecodeData
            )
        }
    }

    suspend fun saveAndGetVoicemailAudioFilePath(
        context: Context,
        messageId: String,
        audioContentType: String,
        base64Bytes: ByteArray
    ): String {
        return withContext(Dispatchers.IO) {
            // Same flow as the greeting variant but into the Voicemails folder, named by
            // messageId.
            val audioCatchFolder = getFullPathTraditionalStorage(context, true)
            val audioDecoeData = Base64.decode(base64Bytes, Base64.DEFAULT)

            saveAndGetAudioFileLocation(
                audioCatchFolder,
                messageId,
                audioContentType,
                audioDecoeData
            )
        }

    }


    /**
     * Returns null when the source path is null, the name is blank, or the copy fails with
     * IOException.
     */
    fun createTempAudioFile(
        audioFilePath: String?,
        parentFile: File,
        audioName: String?,
        contentType: String?
    ): File? {
        // The result of mkdirs is ignored; a missing folder surfaces later as an IOException from
        // createTempFile.
        parentFile.mkdirs()
        val audioFile: File? = audioFilePath?.let { File(it) }

        var destinationFile: File? = null
        // create the temporary file and copy the data to that file
        if (audioFile != null && !audioName.isNullOrBlank()) {
            try {
                // File.createTempFile requires a prefix of at least three characters, and a null
                // content type gives a null suffix, which becomes ".tmp".
                val tempFile = File.createTempFile(
                    audioName,
                    // The suffix is the extension with its dot ("audio/amr" gives ".amr"), which
                    // the share provider reads the file's type from.
                    contentType?.substringAfter("/", ".")?.let { ".$it" },
                    parentFile
                )
                // the temporary file already exists, so it has to be overwritten
                audioFile.copyTo(tempFile, overwrite = true)
                // The copy is only removed when the JVM exits normally, so it stays in place while
                // the app is running.
                tempFile.deleteOnExit()
                destinationFile = tempFile
            } catch (exception: IOException) {
                // The IOException is only logged, so destinationFile stays null.
                Timber.tag("FileUtil")
                    .e("Creating temporary audio file exception", Jargs.exception("error", exception))
            }
        }
        return destinationFile

    }


}
