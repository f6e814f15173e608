/*
 * Records a handled exception as a session action and writes its diagnostics into a supplied
 * RemReport rather than into itself. The fields capture the message, class name, an end timestamp
 * from a named time server and the Base64 stack trace. The init block then sets the report's
 * systemMessage, userMessage and failureReason. It registers this action with the report and logs
 * it. The report and the exception are @Transient, so the pretty-JSON toString leaves both out.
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
data class ExceptionSessionAction(@Transient val exception: Exception, @Transient val remReport: RemReport) : SessionActionData("tmoid_android_crash", NetworkTime.getInstance().getFormattedTimeStamp()) {
    
    val crashReason: String = exception.message.toString()
    val crashName: String = exception::class.simpleName.toString()
    val apiEndTime: String = NetworkTime.getInstance("time.google.com").getFormattedTimeStamp()
    var crashCallStackTrace =
        Base64.encodeToString(Log.getStackTraceString(exception).toByteArray(), Base64.NO_WRAP)

    var apiErrorCode: String? = null

    init {
        if (exception is ASDKException) {
            // Each new instance overwrites the shared report's messages, so the report reflects
            // the latest exception.
            remReport.systemMessage = exception.code
            remReport.userMessage =
                exception.message
            this.apiErrorCode = exception.code
        } else {
            remReport.systemMessage = exception.javaClass.simpleName
            remReport.userMessage =
                if (exception.message == null || exception.message!!.isEmpty()) "" else exception.message
        }
        // First stack frame that belongs to the SDK's own code
        var lastCallStack: String? = null
        // If no frame mentions com.valsaro, the reason ends with "At: null".
        for (stackTraceElement in exception.getStackTrace()) {
            if (stackTraceElement.toString().contains("com.valsaro")) {
                lastCallStack = stackTraceElement.toString()
                break
            }
        }
        // Copying the value to a local lets the null check smart-cast it.
        val apiRoute = this.apiRoute
        remReport.failureReason = (if (apiRoute != null) "${getUriFromURL(apiRoute)} API returned: " else "") + "${remReport.userMessage}. At: $lastCallStack"
        // The action is added to the report from inside its own constructor, so only properties
        // declared above this block are set when addAction receives it.
        this.remReport?.addAction(this)
        // String interpolation calls toString, which serializes the whole object to JSON.
        AsdkLog.v("ExceptionSessionAction Added : $this")
    }

    // Returns the part of the decoded URL that follows its authority
    fun getUriFromURL(apiRoute: String): String {
        var fullUrlString = apiRoute
        val processedUrl: URL
        var output: String?

        try {
            fullUrlString = Uri.decode(fullUrlString)
            processedUrl = URL(fullUrlString)
        } catch (me: MalformedURLException) {
            AsdkLog.e(me, "while trying to create URL object for %s", fullUrlString)
            return fullUrlString
        }

        val authority = processedUrl.authority
        // indexOf finds the first occurrence of the authority, and everything after it (path,
        // query, fragment) is returned.
        val index = fullUrlString.indexOf(authority)
        output = fullUrlString.substring(index + authority.length)
        return output
    }

    override fun toString(): String {
        return JsonUtils.prettyGson.toJson(this)
    }

    }
