/*
 * Stand-in for the identity helper library's SitServerCommunicationErrorException
 * (com.valsaro.tmoid.helperlib.sit), which no registry serves: the SES server answered a request
 * with an error code.
 */
package com.valsaro.tmoid.helperlib.sit;

public class SitServerCommunicationErrorException extends Exception {

    private final int errorCode;
    private final String sitErrorType;

    public SitServerCommunicationErrorException(String message, int errorCode, String sitErrorType) {
        super(message);
        this.errorCode = errorCode;
        this.sitErrorType = sitErrorType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getSitErrorType() {
        return sitErrorType;
    }
}
