/*
 * Turns an exception into a crash entry for session reporting, extending SessionActionData with a
 * fixed action name and a start timestamp from network time. Construction records the exception's
 * message, class name, an end timestamp from a named time server, and its stack trace as Base64.
 * The init block then fills the inherited systemMessage, userMessage and failureReason. toString
 * serializes the whole object as pretty JSON, and the @Transient exception is left out of that
 * output.
 */
package com.valsaro.remreporting

import android.net.Uri
import android.util.Base64
import android.util.Log
import androidx.annotation.Keep
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.net.MalformedURLException
import java.net.URL

@Keep
data class CrashSessionAction(@Transient val exception: Exception) :
    SessionActionData("tmoid_android_crash",
        NetworkTime.getInstance().getFormattedTimeStamp()) {
    /**
     * Every crash entry starts as "failed".
     */
    override var status = "failed"
    /**
     * A null message becomes the literal text "null" here, unlike userMessage, which uses an empty
     * string.
     */
    val crashReason: String = exception.message.toString()
    val crashName: String = exception::class.simpleName.toString()
    val apiEndTime: String = NetworkTime.getInstance("time.google.com").getFormattedTimeStamp()
    /**
     * NO_WRAP keeps the encoded trace on one line with no line breaks.
     */
    var crashCallStackTrace =
        Base64.encodeToString(Log.getStackTraceString(exception).toByteArray(), Base64.NO_WRAP)

    var apiErrorCode: String? = null

    init {
        // Only an ASDKException supplies apiErrorCode; for any other exception it stays null.
        if (exception is ASDKException) {
            this.systemMessage = exception.code
            this.userMessage =
                exception.message
            this.apiErrorCode = exception.code
        } else {
            this.systemMessage = exception.javaClass.simpleName
            this.userMessage =
                if (exception.message == null || exception.message!!.isEmpty()) "" else exception.message
        }
        // First stack frame that belongs to the SDK's own code
        var lastCallStack: String? = null
        // If no frame mentions com.valsaro, lastCallStack stays null and the reason ends with "At:
        // null".
        for (stackTraceElement in exception.getStackTrace()) {
            if (stackTraceElement.toString().contains("com.valsaro")) {
                lastCallStack = stackTraceElement.toString()
                break
            }
        }
        // A local copy lets the null check smart-cast the mutable inherited property; at this
        // point only a value set by the superclass constructor is visible.
        val apiRoute = this.apiRoute
        this.failureReason = (if (apiRoute != null) getUriFromURL(
            apiRoute) + " API returned: " else "") + userMessage + ". At: " + lastCallStack
    }

    // Returns the part of the decoded URL that follows its authority
    private fun getUriFromURL(apiRoute: String): String {
        var fullUrlString = apiRoute
        var processedUrl: URL
        var output: String? = null

        try {
            fullUrlString = Uri.decode(fullUrlString)
            processedUrl = URL(fullUrlString)
        } catch (me: MalformedURLException) {
            // On failure the decoded string is returned whole, not the raw route.
            AsdkLog.e(me, "while trying to create URL object for %s", fullUrlString)
            return fullUrlString
        }

        val authority = processedUrl.authority
        val index = fullUrlString.indexOf(authority)
        output = fullUrlString.substring(index + authority.length)
        return output
    }

    override fun toString(): String {
        return JsonUtils.prettyGson.toJson(this)
    }
}
