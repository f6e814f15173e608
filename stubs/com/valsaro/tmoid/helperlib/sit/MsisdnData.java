/*
 * Stand-in for the identity helper library's MsisdnData (com.valsaro.tmoid.helperlib.sit), which
 * no registry serves: the subscriber's number and the service fingerprint that goes with it.
 */
package com.valsaro.tmoid.helperlib.sit;

public class MsisdnData {

    private final String msisdn;
    private final String fingerprint;

    public MsisdnData(String msisdn, String fingerprint) {
        this.msisdn = msisdn;
        this.fingerprint = fingerprint;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    @Override
    public String toString() {
        return "MsisdnData{msisdn=" + msisdn + ", fingerprint=" + fingerprint + "}";
    }
}
