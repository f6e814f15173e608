/*
 * Stand-in for Adobe Mobile Core's AdobeError (com.adobe.marketing.mobile), which no registry
 * serves: the error values that the analytics SDK's adapters and TmoAdobeSdkProvider compare.
 */
package com.adobe.marketing.mobile;

public enum AdobeError {
    UNEXPECTED_ERROR,
    CALLBACK_TIMEOUT,
    CALLBACK_NULL,
    EXTENSION_NOT_INITIALIZED
}
