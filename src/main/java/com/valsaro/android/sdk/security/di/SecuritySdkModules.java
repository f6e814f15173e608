package com.valsaro.android.sdk.security.di;

import helpers.RuntimeHelpers;

import modules.ModuleList;

public abstract class SecuritySdkModules {
   /**
    * Built once, when the class loads, from the securitySdkModule declaration.
    */
   public static final ModuleList securitySdkModule = RuntimeHelpers.createModule(SecuritySdkModuleKt$securitySdkModule$1.INSTANCE);
}
