/*
 * Routes every log call through one private log method, which drops calls below the current level,
 * formats varargs, appends any stack trace, splits long text into chunks and writes each chunk to
 * logcat and, once file logging is on, to a java.util.logging file. The logcat tag is built from
 * the caller's frame, found by walking the current thread's stack past this object's own frames. A
 * shared map of keys to NtpTimestamps drives the timing helpers: startTime stores the origin and
 * the other helpers report elapsed milliseconds from TimeManagerRepo.currentTime. logV and logD
 * first run messages through PII masking. Level, file output and masking are mutable state changed
 * by setLevel, enableFileLogging and setMaskingEnabled.
 */
package com.valsaro.exceptionhandlersdk.utils

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.valsaro.commonssdk.ntp.TimeManagerRepo
import app.auth.model.LogFormatter
import app.auth.model.NtpTimestamps
import org.json.JSONObject
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.FileHandler
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.min
import kotlin.text.Regex
import kotlin.text.RegexOption

@Keep
object AsdkLog {
    private const val TAG = "ASDKLog"
    private const val PREFACE_LENGTH = 60
    /**
     * Messages are cut into pieces of at most this many characters, so a 10000-character message
     * is printed as 3940, 3940 and 2120.
     */
    private const val MAX_LOG_LENGTH = 3940

    /**
     * True only when the app's FLAG_DEBUGGABLE bit is set; any exception while reading the context
     * gives false.
     */
    val isDebug =
        try {
            (AsdkContextProvider.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: Exception) {
            false
        }

    private var isEnabledFile = false

    /**
     * Built only in debug builds; dJson does nothing when this is null.
     */
    val gson: Gson? =
        if (isDebug) {
            GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
        } else {
            null
        }

    /**
     * VERBOSE lets every priority through in debug builds; otherwise only ERROR and ASSERT pass
     * the check in log.
     */
    private var level = if (isDebug) Log.VERBOSE else Log.ERROR

    /**
     * Set only when a stack walk finds no frame outside this object; later calls then index the
     * current stack with it instead of walking again.
     */
    private var stackIndex: Int? = null

    /**
     * Exact, case-sensitive top-level JSON keys whose values parseAndMaskJson replaces with ***.
     */
    private val maskedKeySet = setOf("user_id", "password", "imei", "imsi", "msisdn", "loginId")

    /**
     * Whole-word, case-insensitive patterns that are tested against the tag, not the message, when
     * the message is not a JSON object.
     */
    private val piiRegexMap: Map<String, Regex> =
        mapOf(
            "user_id" to Regex("\\buser_id\\b", RegexOption.IGNORE_CASE),
            "password" to Regex("\\bpassword\\b", RegexOption.IGNORE_CASE),
            "imei" to Regex("\\bimei\\b", RegexOption.IGNORE_CASE),
            "imsi" to Regex("\\bimsi\\b", RegexOption.IGNORE_CASE),
            "msisdn" to Regex("\\bmsisdn\\b", RegexOption.IGNORE_CASE),
            "loginId" to Regex("\\bloginId\\b", RegexOption.IGNORE_CASE),
        )

    private var shouldMaskPII = true

    /**
     * Concurrent so keys can be started and ended from different threads; averageTime reuses
     * transmitTime as a running total and receiveTime as a call count.
     */
    private val logMap: MutableMap<String, NtpTimestamps> = ConcurrentHashMap()

    var enableSCs = false

    private val logger: Logger =
        Logger.getLogger(AsdkLog::class.java.name)

    @JvmStatic
    fun d(msg: String, vararg args: Any) {
        // With a null throwable this resolves to the (String, Throwable?, vararg) overload, so
        // args still reach String.format.
        d(msg, null, *args)
    }

    @JvmStatic
    fun e(msg: String, vararg args: Any) {
        e(msg, null, *args)
    }

    @JvmStatic
    fun i(msg: String, vararg args: Any) {
        i(msg, null, *args)
    }

    @JvmStatic
    fun v(msg: String, vararg args: Any) {
        v(msg, null, *args)
    }

    @JvmStatic
    fun w(msg: String, vararg args: Any) {
        w(msg, null, *args)
    }

    @JvmStatic
    fun d(throwable: Throwable?) {
        // The message is empty, so only the stack trace is printed; a null throwable leaves
        // nothing to print.
        log(Log.DEBUG, "", true, throwable)
    }

    @JvmStatic
    fun e(throwable: Throwable?) {
        log(Log.ERROR, "", true, throwable)
    }

    @JvmStatic
    fun i(throwable: Throwable?) {
        log(Log.INFO, "", true, throwable)
    }

    @JvmStatic
    fun v(throwable: Throwable?) {
        log(Log.VERBOSE, "", true, throwable)
    }

    @JvmStatic
    fun w(throwable: Throwable?) {
        log(Log.WARN, "", true, throwable)
    }

    @JvmStatic
    fun d(
        throwable: Throwable?,
        msg: String,
    ) {
        log(Log.ERROR, msg, true, throwable)
    }

    @JvmStatic
    fun e(
        throwable: Throwable?,
        msg: String,
    ) {
        log(Log.ERROR, msg, true, throwable)
    }

    @JvmStatic
    fun e(t: Throwable?, format: String, str: String) {
        try {
            // A mismatch between the format and the single argument throws here and is logged
            // through e(ex) instead.
            val maskedMsg = String.format(format, str)
            log(Log.ERROR, maskedMsg, true, t)
        } catch (ex: Exception) {
            e(ex)
        }
    }

    @JvmStatic
    fun dJson(jsonStr: String) {
        // Re-parses the text and pretty-prints it; invalid JSON logs the exception and then a line
        // holding the raw input.
        if (isDebug) {
            gson?.let {
                try {
                    val jsonElement = it.fromJson(jsonStr, JsonElement::class.java)
                    val json = it.toJson(jsonElement)
                    d(json)
                } catch (t: Exception) {
                    d(t)
                    d("Error parsing $jsonStr")
                }
            }
        }
    }

    private fun log(
        priority: Int,
        msg: String,
        smallTag: Boolean,
        throwable: Throwable?,
        vararg args: Any?,
    ) {
        // Skip messages below the current log level
        if (priority < level) {
            return
        }
        // Format the message if it has placeholders
        var message = if (args.isNotEmpty()) String.format(msg, *args) else msg
        // Append stack trace if throwable exists
        val dump: String = getLogPreface()
        if (throwable != null) {
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            throwable.printStackTrace(pw)
            pw.flush()
            message += "\n                \n                $sw\n                ".trimIndent()
        }
        // Split the message if it's too long
        val chunks = mutableListOf<String>()
        var i = 0
        // An empty message yields no chunks, so nothing reaches logcat or the file.
        while (i < message.length) {
            val end = min(message.length, i + MAX_LOG_LENGTH)
            val subMessage = message.substring(i, end)
            chunks.add(subMessage)
            i = end
        }
        // Log each chunk separately
        for (chunk in chunks) {
            // Only dnp passes false and gets the fixed TAG; every other path uses the caller
            // preface as the logcat tag. The file line always starts with the preface.
            if (smallTag) {
                Log.println(priority, dump, chunk)
            } else {
                Log.println(priority, TAG, chunk)
            }
            if (isEnabledFile) {
                logger.log(Level.ALL, dump + chunk)
            }
        }
    }

    @JvmStatic
    fun w(msg: String, throwable: Throwable?, vararg args: Any) {
        log(Log.WARN, msg, true, throwable, *args)
    }

    private fun getLogPreface(): String {
        var res: String
        try {
            val element: StackTraceElement = getCallingStackTraceElement()
            var fileName = element.className
            val firstPeriod = fileName.lastIndexOf('.')
            if (firstPeriod != -1) {
                fileName = fileName.substring(firstPeriod + 1)
            }
            res = String.format(Locale.US, "%s:  %s.%s:%d --->", TAG, fileName, element.methodName, element.lineNumber)
        } catch (e: Exception) {
            res = ""
        }
        return res
    }

    private fun getCallingStackTraceElement(): StackTraceElement {
        if (stackIndex != null) {
            return Thread.currentThread().stackTrace[stackIndex!!]
        }

        var i = 0
        val trace = Thread.currentThread().stackTrace
        var foundLogger = false
        // Frames before the first AsdkLog frame, such as Thread.getStackTrace itself, are skipped,
        // then all AsdkLog frames; the next frame is the caller. The prefix match also covers
        // nested classes of this object.
        for (stku in trace) {
            i++
            val isLoggerImpl = stku.className.startsWith(AsdkLog::class.java.name, false)
            if (!foundLogger && isLoggerImpl) {
                foundLogger = true
            }

            // Skip all logging logger stack elements.
            if (!foundLogger || isLoggerImpl) {
                continue
            }
            return stku
        }

        // Reached only when no caller frame exists; i then equals the trace length, and a
        // placeholder frame with line -1 is returned.
        stackIndex = i
        return StackTraceElement(AsdkLog::class.java.name, "getCallingStackTraceElement", null, -1)
    }

    @JvmStatic
    fun i(msg: String, throwable: Throwable?, vararg args: Any) {
        log(Log.INFO, msg, true, throwable, *args)
    }

    @JvmStatic
    fun d(msg: String, throwable: Throwable?, vararg args: Any) {
        log(Log.DEBUG, msg, true, throwable, *args)
    }

    @JvmStatic
    fun e(msg: String, throwable: Throwable?, vararg args: Any) {
        log(Log.ERROR, msg, true, throwable, *args)
    }

    @JvmStatic
    fun v(msg: String, throwable: Throwable?, vararg args: Any) {
        log(Log.VERBOSE, msg, true, throwable, *args)
    }

    @JvmStatic
    fun setLevel(level: Int) {
        AsdkLog.level = level
    }

    @JvmStatic
    fun enableFileLogging(
        logFilePath: String?,
        limit: Int,
        count: Int,
    ) {
        // Set before the handler is created, so chunks are still passed to the logger even when
        // FileHandler throws.
        isEnabledFile = true
        try {
            // Rotates across count files of up to limit bytes each and appends to files that
            // already exist.
            val fileHandler: Handler = FileHandler(logFilePath, limit, count, true)
            fileHandler.formatter = LogFormatter()
            logger.addHandler(fileHandler)
            // Keeps file records out of the parent handlers.
            logger.useParentHandlers = false
            logger.level = Level.ALL
        } catch (e: IOException) {
            logger.warning("Failed to initialize logger handler.")
        }
    }

    @JvmStatic
    fun dnp(msg: String) {
        // No args are passed, so the message is not run through String.format
        log(Log.DEBUG, msg, false, null)
    }

    @JvmStatic
    fun startTime(startKey: String?) {
        // A null key is ignored; starting an existing key again overwrites its origin and resets
        // both counters to zero.
        startKey?.let {
            val ntpTimestamp: NtpTimestamps =
                NtpTimestamps().apply {
                    originTime = TimeManagerRepo.currentTime
                    transmitTime = 0
                    receiveTime = 0
                }
            logMap[it] = ntpTimestamp
        }
    }

    @JvmStatic
    fun endTime(key: String?) {
        key?.let {
            // An unknown key, or one already ended, logs nothing.
            logMap[it]?.let { startTimeValue ->
                val durationMillis = TimeManagerRepo.currentTime - startTimeValue.originTime
                val message = String.format(Locale.getDefault(), "%s -> %dms", it, durationMillis)
                log(Log.DEBUG, message, true, null)
                logMap.remove(it)
            }
        }
    }

    @JvmStatic
    fun intermediateTime(key: String?) {
        key?.let {
            logMap[it]?.let { startTimeValue ->
                val durationMillis = TimeManagerRepo.currentTime - startTimeValue.originTime
                val message = String.format(Locale.getDefault(), "%s -> %dms", it, durationMillis)
                log(Log.DEBUG, message, true, null)
            }
        }
    }

    @JvmStatic
    fun intermediateTime(key: String?, ntpKey: String?) {
        if (key != null && ntpKey != null) {
            logMap[key]?.let { startTimeValue ->
                val durationMillis = TimeManagerRepo.currentTime - startTimeValue.originTime
                // %S upper-cases ntpKey, so key "login" and ntpKey "sync" give "login-SYNC ->
                // 120ms".
                val message = String.format(Locale.getDefault(), "%s-%S -> %dms", key, ntpKey, durationMillis)
                log(Log.DEBUG, message, true, null)
            }
        }
    }

    fun setMaskingEnabled(enable: Boolean){
        shouldMaskPII= enable
    }

    /**
     * JSON objects are masked key by key; other text is replaced entirely with *** when the tag
     * holds a PII word, so tag "user_id" with message "abc" gives "***".
     */
    private fun checkMaskFlag(message: String?, tag: String): String {
        return if (shouldMaskPII) {
            if (isValidJson(message.orEmpty())) {
                parseAndMaskJson(message.orEmpty())
            }else {
                // Mask non-JSON message content
                val containsPII = piiRegexMap.values.any { it.containsMatchIn(tag) }
                if (containsPII) "***" else message.orEmpty()
            }
        } else {
            message.orEmpty()
        }
    }
    private fun isValidJson(input: String): Boolean {
        return try {
            // Only JSON objects pass; arrays and bare values fall through to the tag check.
            JSONObject(input) // Try to create a JSON Object
            true
        } catch (e: Exception) {
            false
        }
    }
    fun parseAndMaskJson(jsonString: String): String {
        return try {
            val jsonObject = JSONObject(jsonString)
            val keysToMask = maskedKeySet
            if (shouldMaskPII) {
                // Only top-level keys are checked; values inside nested objects are kept as they
                // are.
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    if (keysToMask.contains(key)) {
                        jsonObject.put(key, "***")
                    }
                }
            }

            jsonObject.toString()
        } catch (e: Exception) {
            // If not valid JSON just return the original string
            jsonString
        }
    }

    @JvmStatic
    fun logV(
        tag: String?,
        message: String?,
    ) {
        // A null message is printed as "null". No args are passed, so a % in the masked text is
        // not read as a format specifier.
        v("${tag.orEmpty()} ${message?.let { checkMaskFlag(it, tag.orEmpty()) }}")
    }

    @JvmStatic
    fun logD(
        tag: String?,
        message: String?,
    ) {
        d("${tag.orEmpty()} ${message?.let { checkMaskFlag(it, tag.orEmpty()) }}")
    }

    /**
     * Each call adds the time elapsed since startTime, not since the previous call: calls 100ms
     * and 300ms after start give a total of 400 and a count of 2, logged as "key -> 2 - 200ms"
     * using integer division.
     */
    @JvmStatic
    fun averageTime(averageKey: String?) {
        averageKey?.let {
            logMap[it]?.let { startTimeValue ->
                val durationMillis = TimeManagerRepo.currentTime - startTimeValue.originTime
                startTimeValue.transmitTime += durationMillis
                startTimeValue.receiveTime += 1
                val message =
                    String.format(Locale.getDefault(),
                        "%s -> %d - %dms",
                        it,
                        startTimeValue.receiveTime,
                        startTimeValue.transmitTime / startTimeValue.receiveTime)
                log(Log.DEBUG, message, true, null)
            }
        }
    }
}
