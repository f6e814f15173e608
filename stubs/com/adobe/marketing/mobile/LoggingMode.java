/*
 * Stand-in for Adobe Mobile Core's LoggingMode (com.adobe.marketing.mobile), which no registry
 * serves: the levels that MobileCore.log takes.
 */
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR,
    WARNING,
    DEBUG,
    VERBOSE
}
