package com.valsaro.vvm.application.http;

/**
 * One HTTP header of a JConnectHttpRequest: a name and its value.
 */
public class JHeader {

    private final String name;
    private final String value;

    public JHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
