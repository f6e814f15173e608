/*
 * Exposes the SDK's Koin module as a constant, fetched once when this class initializes.
 */
package com.valsaro.android.sdk.security.di;

import org.koin.core.module.Module;

public abstract class SecuritySdkModules {
   public static final Module securitySdkModule = SecuritySdkModuleKt.getSecuritySdkModule();
}
