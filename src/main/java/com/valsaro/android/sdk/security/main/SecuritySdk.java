/*
 * KoinComponent whose Koin comes from SecuritySdkInitializer, with a lazily created shared
 * instance.
 */
package com.valsaro.android.sdk.security.main;

import com.valsaro.android.sdk.security.di.SecuritySdkInitializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class SecuritySdk implements KoinComponent {
   public SecuritySdk() {

   }

   /**
    * SYNCHRONIZED makes the supplier run at most once, even when several threads first read the
    * value at the same time.
    */
   public static final Lazy instance = LazyKt.lazy(
           LazyThreadSafetyMode.SYNCHRONIZED,
           new SecurityInjectLambda(new SecuritySdk(), null, null)
   );

   @Override
   public final Koin getKoin(){
      // koinApp must already be set by SecuritySdkInitializer.initialize; while it is null, this
      // call throws NullPointerException.
      Koin koin = SecuritySdkInitializer.koinApp.getKoin();
      return koin;
   }
}
