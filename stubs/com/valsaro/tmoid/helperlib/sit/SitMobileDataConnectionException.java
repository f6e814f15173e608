/*
 * Stand-in for the identity helper library's SitMobileDataConnectionException
 * (com.valsaro.tmoid.helperlib.sit), which no registry serves: the agent had no mobile data
 * connection for its request.
 */
package com.valsaro.tmoid.helperlib.sit;

public class SitMobileDataConnectionException extends Exception {

    public SitMobileDataConnectionException(String message) {
        super(message);
    }
}
