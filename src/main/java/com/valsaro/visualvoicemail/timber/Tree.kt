/*
 * Defines an abstract logger whose level-named entry points each hand their priority, throwable
 * and message to prepareLog. prepareLog takes the one-shot per-thread tag, checks isLoggable, and
 * chooses a stack trace. It then turns everything into a JSON string through formatMessage and
 * passes it to the abstract log sink that subclasses implement. The JSON holds a UTC timestamp,
 * the level name, the tag, the message, an optional trace and one property per Jargs argument.
 * RemoteConfig and Prefs are supplied by Koin injection.
 */
package com.valsaro.visualvoicemail.timber

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.remoteconfig.RemoteConfig

import java.io.PrintWriter
import java.io.StringWriter
import java.time.OffsetDateTime
import java.time.ZoneOffset

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class Tree: KoinComponent {
    val remoteConfig: RemoteConfig by inject()
    val preferences: Prefs by inject()

    /**
     * Holds a tag for the current thread only; the tag getter clears it when read, so a value
     * placed here labels just the next message prepared on that thread.
     */
    internal val explicitTag = ThreadLocal<String>()

    /**
     * Each overload passes its Log constant to prepareLog; the throwable-only forms pass a null
     * message, so the stack trace carries the whole content.
     */
    open fun v(message: String?, vararg args: Jargs<*>) {
        prepareLog(Log.VERBOSE, null, message, *args)
    }

    open fun v(t: Throwable?) {
        prepareLog(Log.VERBOSE, t, null)
    }

    open fun v(t: Throwable?, message: String?, vararg args: Jargs<*>) {
        prepareLog(Log.VERBOSE, t, message, *args)
    }

    open fun d(message: String?, vararg args: Jargs<*>) {
        prepareLog(Log.DEBUG, null, message, *args)
    }

    open fun d(t: Throwable?) {
        prepareLog(Log.DEBUG, t, null)
    }

    open fun d(t: Throwable?, message: String?, vararg args: Jargs<*>) {
        prepareLog(Log.DEBUG, t, message, *args)
    }

    open fun i(message: String?, vararg args: Jargs<*>) {
        prepareLog(Log.INFO, null, message, *args)
    }

    open fun i(t: Throwable?) {
        prepareLog(Log.INFO, t, null)
    }

    open fun i(t: Throwable?, message: String?, vararg args: Jargs<*>) {
        prepareLog(Log.INFO, t, message, *args)
    }

    open fun w(message: String?, vararg args: Jargs<*>) {
        prepareLog(Log.WARN, null, message, *args)
    }

    open fun w(t: Throwable?) {
        prepareLog(Log.WARN, t, null)
    }

    open fun w(t: Throwable?, message: String?, vararg args: Jargs<*>) {
        prepareLog(Log.WARN, t, message, *args)
    }

    open fun e(message: String?, vararg args: Jargs<*>) {
        prepareLog(Log.ERROR, null, message, *args)
    }

    open fun e(t: Throwable?) {
        prepareLog(Log.ERROR, t, null)
    }

    open fun e(t: Throwable?, message: String?, vararg args: Jargs<*>) {
        prepareLog(Log.ERROR, t, message, *args)
    }

    open fun wtf(message: String?, vararg args: Jargs<*>) {
        prepareLog(Log.ASSERT, null, message, *args)
    }

    open fun wtf(t: Throwable?) {
        prepareLog(Log.ASSERT, t, null)
    }

    open fun wtf(t: Throwable?, message: String?, vararg args: Jargs<*>) {
        prepareLog(Log.ASSERT, t, message, *args)
    }

    /**
     * Accepts any integer priority; values outside the Log constants show up as digits in the JSON
     * level field.
     */
    open fun log(priority: Int, message: String?, vararg args: Jargs<*>) {
        prepareLog(priority, null, message, *args)
    }

    open fun log(priority: Int, t: Throwable?) {
        prepareLog(priority, t, null)
    }

    open fun log(priority: Int, t: Throwable?, message: String?, vararg args: Jargs<*>) {
        prepareLog(priority, t, message, *args)
    }

    open fun prepareLog(priority: Int, t: Throwable?, message: String?, vararg args: Jargs<*>?) {
        // The tag is read before the isLoggable check, so it is consumed even when the message is
        // then dropped.
        val tag = tag
        if (!isLoggable(tag, priority)) {
            return
        }
        // Message "x" with no throwable gives an empty trace. Message "x" with a throwable, or an
        // empty message with a throwable, gives the full trace. Neither gives no output at all.
        val trace: String = if (!message.isNullOrEmpty()) {
            if (t == null) "" else getStackTraceString(t)
        } else if (t != null) {
            getStackTraceString(t)
        } else {
            return
        }

        // A null message becomes "", so a throwable-only call still writes a "message" property.
        val formattedMessage = formatMessage(priority, tag, trace, message ?: "", args)
        log(priority, tag, formattedMessage, t)
    }

    /** Return whether a message at `priority` or `tag` should be logged.  */
    open fun isLoggable(tag: String?, priority: Int) = isLoggable(priority)

    /**
     * The default accepts every priority; subclasses override this or the tag-aware form to
     * filter.
     */
    open fun isLoggable(priority: Int) = true

    open fun formatMessage(
        priority: Int,
        tag: String?,
        trace: String,
        message: String,
        args: Array<out Jargs<*>?>
    ): String {
        val metaData = JsonObject().apply {
            addProperty("ts", OffsetDateTime.now(ZoneOffset.UTC).toString())
            addProperty("level", priorityAsString(priority))
            addProperty("tag", tag.orEmpty())
            addProperty("message", message)
            if (trace.isNotEmpty()) {
                addProperty("trace", trace)
            }
        }

        // Args are added after the fixed fields, so an arg keyed "ts", "level", "tag", "message"
        // or "trace" replaces that field.
        args.forEach { jargs ->
            if (jargs != null) {
                // Because `is String?` also matches null, a null value always takes this branch
                // and is stored as JSON null. Types other than those listed are serialized by a
                // fresh Gson into a JSON tree.
                when (val value = jargs.value) {
                    is String? -> metaData.addProperty(jargs.key, value)
                    is Boolean? -> metaData.addProperty(jargs.key, value)
                    is Number? -> metaData.addProperty(jargs.key, value)
                    is OffsetDateTime? -> metaData.addProperty(jargs.key, value.toString())
                    else -> metaData.add(jargs.key, Gson().toJsonTree(value))
                }
            }
        }

        // Produces compact JSON such as {"ts":"…","level":"WARN","tag":"","message":"x"}.
        return metaData.toString()
    }

    /**
     * Read from remote config on every access, so a changed value applies without creating a new
     * tree.
     */
    open val logLevel: Int
        get() = remoteConfig.KAFKA_RELEASE_LEVEL.toInt()

    /**
     * Receives the JSON text from formatMessage together with the original throwable.
     */
    abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)

    /** Return the explicitly set tag, consuming it so the next message is not tagged with it.  */
    internal open val tag: String?
        get() {
            val tag = explicitTag.get()
            if (tag != null) {
                explicitTag.remove()
            }
            return tag
        }

    /**
     * Captures the full printed trace, including causes, into an in-memory buffer that starts at
     * 256 characters and grows as needed.
     */
    private fun getStackTraceString(t: Throwable): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    /**
     * Maps Android Log constants to their names; any other value, for example 10, becomes "10".
     */
    private fun priorityAsString(priority: Int): String {
        return when (priority) {
            Log.VERBOSE -> "VERBOSE"
            Log.DEBUG -> "DEBUG"
            Log.INFO -> "INFO"
            Log.WARN -> "WARN"
            Log.ERROR -> "ERROR"
            Log.ASSERT -> "ASSERT"
            else -> priority.toString()
        }
    }
}
