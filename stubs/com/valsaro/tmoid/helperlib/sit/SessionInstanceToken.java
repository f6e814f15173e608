/*
 * Stand-in for the identity helper library's SessionInstanceToken (com.valsaro.tmoid.helperlib.sit),
 * which no registry serves: a SIT token and its expiration time as "yyyy-MM-dd'T'HH:mm:ssZ" text.
 */
package com.valsaro.tmoid.helperlib.sit;

public class SessionInstanceToken {

    private final String token;
    private final String tokenExpirationTime;

    public SessionInstanceToken(String token, String tokenExpirationTime) {
        this.token = token;
        this.tokenExpirationTime = tokenExpirationTime;
    }

    public String getToken() {
        return token;
    }

    public String getTokenExpirationTime() {
        return tokenExpirationTime;
    }
}
