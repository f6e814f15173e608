package com.valsaro.exceptionhandlersdk.utils

import android.content.Context

import androidx.annotation.Keep

import com.valsaro.commonssdk.ntp.TimeManagerRepo

import app.auth.model.FileLogHolder

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue

@Keep
class AsdkFileLogger : Runnable {

	private var out: Writer? = null
	private var outFile: File? = null
	private val name: String
	var isAddPrefix: Boolean = true
	/**
	 * Closes the log file and removes this logger from the registry.
	 */
	private fun cleanUp() {
		try {
			out?.close()
			// Removing the registry entry lets getTmoFileLogger build a new logger for this name.
			outFile = null
			//remove logger from the loggers hashmap.
			synchronized(loggers) { loggers.remove(name) }
		} catch (e: IOException) {
			AsdkLog.e("Clean-up issue(s): ${e.message}")
		}
	}

	private fun delete() {
		try {
			out?.close()
			out = null
			outFile?.let {
				val fileDeletionResult = it.delete()
				if (fileDeletionResult) {
					AsdkLog.d("Deleted file: $name")
				} else {
					AsdkLog.d("Failed to delete file: $name. File might not exist.")
				}
			}
			synchronized(loggers) { loggers.remove(name) }
		} catch (e: Exception) {
			AsdkLog.e("Deleting file issue(s): ${e.message}")
		}
	}

	/**
	 * Flush the contents of the file.
	 */
	private fun flushFile() {
		out?.flush()
	}

	/**
	 * Creates and opens the log file.
	 *
	 * @param context Used to resolve the external cache directory.
	 * @param fileName The logical name of the file.
	 * @return The log file, or null if it could not be created.
	 */
	private fun openFile(context: Context, fileName: String): File? {
		var created = false
		try {
			outFile = File(context.externalCacheDir, fileName)
			// createNewFile returns false when the file already exists. In that case the
			// existing file is opened for appending.
			created = outFile?.createNewFile() ?: false
			if (created || outFile?.exists() == true) {
				// The file is opened in append mode with an 8192-character buffer.
				out = BufferedWriter(FileWriter(outFile, true), 8192)
			}
			AsdkLog.d("Log creation result: $created")
			return outFile
		} catch (e: IOException) {
			AsdkLog.e("Cannot create log file: ${e.localizedMessage}" )
			return null
		}
	}

	fun appendString(aString: String) {
		val holder =
				FileLogHolder()
		holder.logger = this
		holder.text = aString
		// inputQueue is shared by every logger. Whichever logger thread takes the holder does the
		// write, using holder.logger rather than its own state.
		inputQueue.add(holder)
	}

	fun appendStringToFile(str: String) {
		try {
			var writeToFileStr = str
			out?.let {
				if(isAddPrefix) {
					val timeStamp: Long = TimeManagerRepo.currentTime
					writeToFileStr = synchronized(datePrefix) { datePrefix.format(Date(timeStamp)) } + "${str}"
				}
				it.write(writeToFileStr)
				it.write("\n")

				// Flushing after every line sends each entry to the file as soon as it is written.
				it.flush()
			}
		} catch (aError: IOException) {
			aError.printStackTrace()
		}
	}

	/**
	 * Schedules this file to be deleted.
	 */
	fun deleteLogFile() {
		val holder =
				FileLogHolder()
		holder.logger = this
		holder.text = DELETE_STR
		inputQueue.add(holder)
	}

	/**
	 * Flush out the contents that the logger may have buffered to write to the file
	 */
	fun flush() {
		val holder =
				FileLogHolder()
		holder.logger = this
		holder.text = FLUSH_STR
		inputQueue.add(holder)
	}

	override fun run() {
		Thread.currentThread().name = name
		// running is static. The first logger thread to start sets it, and getTmoFileLogger spins
		// until then.
		running = true
		try {
			while (running) {
				try {
					val holder = inputQueue.take()
					val logger = holder.logger
					if (logger != null) {
						val aString: String? = holder.text
						if (aString != null) {
							// Commands are matched by string value. Appending text equal to one of
							// these constants triggers that command instead of writing the text.
							if (aString == TERMINATE_STR) {
								logger.cleanUp()
							} else if (aString == FLUSH_STR) {
								logger.flushFile()
							} else if (aString == DELETE_STR) {
								logger.delete()
							} else {
								logger.appendStringToFile(aString)
							}
						}
					}
				} catch (e: InterruptedException) {
					// An interrupt is only logged, and the loop keeps taking entries.
					AsdkLog.w(e)
				}
			}
		} finally {
			// This closes the writer of every registered logger, not just this one.
			try {
				for (logger in loggers.values) {
					if (logger.out != null) {
						logger.out!!.close()
					}
				}
			} catch (e: IOException) {
				AsdkLog.e("Error closing file.")
			}
		}
	}

	fun terminate() {
		val holder =
			FileLogHolder()
		holder.logger = this
		holder.text = TERMINATE_STR
		inputQueue.add(holder)
	}

	private constructor(context:Context, fileName: String){
		this.name = fileName
		this.outFile = openFile(context, fileName)
	}
	companion object {
		@JvmField
		var tmofileLogger: AsdkFileLogger? = null
		@JvmField
		var loggers = HashMap<String, AsdkFileLogger>()
		private var busCount = 0
		private const val TERMINATE_STR = "com.valsaro.tmoagentAsdkFileLogger.Terminate"
		private const val FLUSH_STR = "com.valsaro.tmoagentAsdkFileLogger.Flush"
		private const val DELETE_STR = "com.valsaro.tmoagentAsdkFileLogger.Delete"
        private val datePrefix = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS ", Locale.ENGLISH)

		/**
		 * Gets or creates a file based logger with the specified name.
		 *
		 * @param aName The logger/file name to use.
		 *
		 * @return A fully initialized logger.
		 */
		@JvmStatic
		@Throws(IllegalStateException::class)
		fun getTmoFileLogger(context: Context, aName: String): AsdkFileLogger {
			synchronized(loggers) {
			var logger = loggers[aName]
			if (logger == null) {
				logger = AsdkFileLogger(context, aName)
				if (logger.outFile == null) {
					// outFile is null only when an IOException was caught while creating the file.
					throw IllegalStateException("Cannot create log file")
				}
				loggers[aName] = logger
				if (!running) Thread(logger).start()
				while (!running) {
					Thread.yield()
				}
			}
			return logger
			}
		}

		@Volatile private var running = false
		private val inputQueue =
				LinkedBlockingQueue<FileLogHolder>()
    }
}
