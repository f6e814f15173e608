/*
 * Sends log calls to AppLog, gated by two switchable flags: the error flag gates e and w, and the
 * debug flag gates d, i and v. Null messages and throwables are dropped silently. Every message
 * except those from d is prefixed with the caller's file, method and line, which
 * getCallerClassInfo finds by walking the current thread's stack.
 */
package com.valsaro.pr.eventcollector.utils

import app.filelog.AppLog

object CsdkLog {
    /**
     * Exposed to Java as a plain static field, so callers can turn error and warning output off at
     * runtime.
     */
    @JvmField
    var eventCollectorErrorLogging = true

    /**
     * Turning this off silences d, i and v.
     */
    @JvmField
    var eventCollectorDebugLogging = true

    @JvmStatic
    fun e(ex: Exception?) {
        if (!eventCollectorErrorLogging) return
        if (ex != null) {
            AppLog.logException(ex)
        }
    }

    @JvmStatic
    fun e(msg: String?) {
        if (!eventCollectorErrorLogging) return
        if (msg != null) {
            AppLog.logError(getCallerClassInfo() + ": " + msg)
        }
    }

    @JvmStatic
    fun e(msg: String?, tr: Throwable?) {
        if (!eventCollectorErrorLogging) return
        if (msg != null) {
            AppLog.logError(getCallerClassInfo() + ": " + msg)
        }
        if (tr != null) {
            AppLog.logException(tr)
        }
    }

    @JvmStatic
    fun d(msg: String?) {
        if (!eventCollectorDebugLogging) return
        if (msg != null) {
            AppLog.logDebug(msg)
        }
    }

    @JvmStatic
    fun i(msg: String?) {
        if (!eventCollectorDebugLogging) return
        if (msg != null) {
            // priority 4 = info
            AppLog.logMessage(4, getCallerClassInfo() + ": " + msg, null)
        }
    }

    @JvmStatic
    fun v(msg: String?) {
        if (!eventCollectorDebugLogging) return
        if (msg != null) {
            // priority 2 = verbose
            AppLog.logMessage(2, getCallerClassInfo() + ": " + msg, null)
        }
    }

    @JvmStatic
    fun w(msg: String?) {
        if (!eventCollectorErrorLogging) return
        if (msg != null) {
            AppLog.logWarning(getCallerClassInfo() + ": " + msg)
        }
    }

    // Returns "file:method:line" of the frame that called one of the logging methods.
    fun getCallerClassInfo(): String {
        try {
            val ste = Thread.currentThread().stackTrace
            var i = 0
            for (s in ste) {
                // This matches the first stack frame that belongs to one of the five logging
                // methods. The frame just below it, at i + 1, is the code that called the logger.
                if (s.className.equals(CsdkLog::class.java.name) && (s.methodName == "i" ||
                            s.methodName == "v" || s.methodName == "d" ||
                            s.methodName == "w" || s.methodName == "e")
                ) {
                    val index = i + 1
                    return if (index < Thread.currentThread().stackTrace.size) {
                        Thread.currentThread().stackTrace[index].fileName + ":" +
                                Thread.currentThread().stackTrace[index].methodName +
                                ":" + Thread.currentThread().stackTrace[index].lineNumber
                    } else {
                        ""
                    }
                }
                i++
            }
        } catch (ex: Exception) {
            // A failed stack inspection leaves the message with an empty prefix and does not throw
            // to the caller.
            return ""
        }
        // When the function is reached without going through a logging method, no frame matches
        // and the prefix is empty, so the line starts with ": ".
        return ""
    }
}
