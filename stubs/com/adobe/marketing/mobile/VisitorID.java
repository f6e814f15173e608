/*
 * Stand-in for Adobe Identity's VisitorID (com.adobe.marketing.mobile), which no registry serves.
 * The app uses only its AuthenticationState, passed to Identity.syncIdentifier.
 */
package com.adobe.marketing.mobile;

public final class VisitorID {

    public enum AuthenticationState {
        UNKNOWN,
        AUTHENTICATED,
        LOGGED_OUT
    }

    private VisitorID() {
    }
}
