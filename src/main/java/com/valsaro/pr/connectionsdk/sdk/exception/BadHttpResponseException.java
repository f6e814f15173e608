package com.valsaro.pr.connectionsdk.sdk.exception;

/**
 * A response whose HTTP status is outside the codes the SDK handles; the message holds the body
 * of the error stream.
 */
public class BadHttpResponseException extends ConnectionSdkException {

    public final int responseCode;

    public BadHttpResponseException(String message, int responseCode) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
