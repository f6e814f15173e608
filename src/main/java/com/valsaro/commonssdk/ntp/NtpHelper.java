/*
 * Declares no members, so it holds neither state nor behaviour.
 */
package com.valsaro.commonssdk.ntp;

public final class NtpHelper {
}
