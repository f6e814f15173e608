/*
 * Holds a config reference and a public sent count that starts at zero; the int argument is
 * ignored.
 */
package com.valsaro.pr.analyticssdk.sdk.adobe;

public final class SentCounter {

	final TmoAdobeSdkConfig config;
	public int sentCount;

	private SentCounter(TmoAdobeSdkConfig config) {
		this.config = config;
		sentCount = 0;
	}

	public SentCounter(TmoAdobeSdkConfig config, int ignored) {
		this(config);
	}
}
