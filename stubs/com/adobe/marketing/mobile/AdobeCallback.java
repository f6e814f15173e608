/*
 * Stand-in for Adobe Mobile Core's AdobeCallback (com.adobe.marketing.mobile), which no registry
 * serves: the result callback that Identity answers.
 */
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {

    void call(T value);
}
