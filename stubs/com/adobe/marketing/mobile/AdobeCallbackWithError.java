/*
 * Stand-in for Adobe Mobile Core's AdobeCallbackWithError (com.adobe.marketing.mobile), which no
 * registry serves: an AdobeCallback that can also be told of a failure.
 */
package com.adobe.marketing.mobile;

public interface AdobeCallbackWithError<T> extends AdobeCallback<T> {

    void fail(AdobeError error);
}
