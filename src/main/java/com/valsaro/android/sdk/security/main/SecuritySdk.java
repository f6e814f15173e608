package com.valsaro.android.sdk.security.main;

import com.appdynamics.eumagent.runtime.private_.v0_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class SecuritySdk implements KoinComponent {
   public SecuritySdk() {

   }

   /**
    * Created on first access under a lock, so concurrent first callers share one instance.
    */
   public static final Lazy instance = LazyKt.lazy(
           LazyThreadSafetyMode.SYNCHRONIZED,
           new Security$special$$inlined$inject$default$1(new SecuritySdk(), null, null)
   );

   @Override
   public final Koin getKoin(){
      // Reads the application stored by SecuritySdkInitializer.initialize.
      Koin koin = v0_2.a.a;
      return koin;
   }
}
