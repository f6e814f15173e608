package com.valsaro.pr.connectionsdk.sdk;

/**
 * A header that routes the SDK's secure requests to a given back-end environment; set through
 * {@link ConnectionSdk#setPristineEnvironment(PristineEnvironment)}.
 */
public class PristineEnvironment {

    public final String headerName;
    public final String headerValue;

    public PristineEnvironment(String headerName, String headerValue) {
        this.headerName = headerName;
        this.headerValue = headerValue;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getHeaderValue() {
        return headerValue;
    }
}
