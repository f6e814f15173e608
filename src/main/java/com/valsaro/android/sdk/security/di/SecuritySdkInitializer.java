/*
 * Holds the SDK's settings in public static fields and owns the SDK's single Koin application.
 * Each call to initialize overwrites all eleven settings fields, so the latest call wins. The Koin
 * application is built from the given Context only while koinApp is still null.
 * SecuritySdk.getKoin reads koinApp, so initialize must run before that.
 */
package com.valsaro.android.sdk.security.di;

import android.content.Context;

import org.koin.core.KoinApplication;

public final class SecuritySdkInitializer {
   public static KoinApplication koinApp;

   public static boolean isDebug;
   public static String serviceName;
   public static String applicationCategory;
   public static String appName;
   public static String clientId;
   public static String manufacturer;
   public static String model;
   public static String osVersion;
   public static String appBuildVersion;
   public static boolean isSecure;
   public static String endpoint;


   public static void initialize(
           Context context,
           boolean isDebug,
           String serviceName,
           String appName,
           String applicationCategory,
           String clientId,
           String manufacturer,
           String model,
           String osVersion,
           String appBuildVersion,
           boolean isSecure,
           String endpoint
   ) {
      SecuritySdkInitializer.isDebug = isDebug;
      SecuritySdkInitializer.serviceName = serviceName;
      SecuritySdkInitializer.appName = appName;
      SecuritySdkInitializer.applicationCategory = applicationCategory;
      SecuritySdkInitializer.clientId = clientId;
      SecuritySdkInitializer.manufacturer = manufacturer;
      SecuritySdkInitializer.model = model;
      SecuritySdkInitializer.osVersion = osVersion;
      SecuritySdkInitializer.appBuildVersion = appBuildVersion;
      SecuritySdkInitializer.isSecure = isSecure;
      SecuritySdkInitializer.endpoint = endpoint;

      // The SDK's own Koin application is built only once
      if(koinApp == null){
         // A later call with another Context does not rebuild, so the application keeps the
         // Context given on the first call.
         StartLocalKoinLambda appDeclaration = new StartLocalKoinLambda(context);
         KoinApplication application = KoinApplication.Companion.init();
         appDeclaration.invoke(application);
         // Eager instances are created before koinApp is assigned, so an exception here leaves
         // koinApp null and the next initialize call tries the whole build again.
         application.createEagerInstances();
         koinApp = application;
      }

      KoinApplication current = koinApp;
      if (current != null) {
         koinApp = current;
      }
   }
}
