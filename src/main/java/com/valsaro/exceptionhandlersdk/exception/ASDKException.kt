/*
 * Pairs a string error code with a message and cause, and renders them with the full stack trace
 * as one text block; every constructor funnels into the three-argument one.
 */
package com.valsaro.exceptionhandlersdk.exception

import androidx.annotation.Keep
import java.io.PrintWriter
import java.io.StringWriter
import com.google.gson.annotations.SerializedName

@Keep
open class ASDKException : Exception {

    val code: String

    @SerializedName(value = "Cause")
    final override val cause: Throwable?

    final override var message: String?


    constructor(errCode: String?, errDescription: String?) : this(errCode ?: "4001", errDescription ?: "", null)

    constructor(code: String, errDescription: String?, throwable: Throwable?): super(){
        this.code = code
        message = errDescription
        cause = throwable
    }

    constructor(errDescription: String?) : this("4001", errDescription ?: "", null)

    constructor(errDescription: String?, throwable: Throwable?) : this("4001", errDescription ?: "", throwable)

    constructor(throwable: Throwable?) : this("4001", "ASDK detected unexpected error", throwable)

    fun getException(): String {
        return """
           Error Code = $code 
           Error Description = $message
           Exception = ${getStacktrace(this)}
           """.trimIndent()
    }
    /**
     * The trace covers this exception and, through printStackTrace, its chain of causes.
     */
    fun getStacktrace(throwable: Throwable): String {
        val sw = StringWriter()
        throwable.printStackTrace(PrintWriter(sw))
        return sw.toString()
    }
}
