package com.valsaro.pr.connectionsdk.sdk.exception;

/**
 * Failure of a connection SDK request; {@link com.valsaro.pr.connectionsdk.sdk.NetworkResponse}
 * carries it as the error of a response.
 */
public class ConnectionSdkException extends Exception {

    public ConnectionSdkException(String message) {
        super(message);
    }

    public ConnectionSdkException(Throwable cause) {
        super(cause);
    }
}
