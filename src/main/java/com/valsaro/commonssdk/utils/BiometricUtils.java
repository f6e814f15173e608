/*
 * Answers three questions about device biometrics, using the Context from AsdkContextProvider.
 * These are whether anything is enrolled, whether capable hardware exists even with nothing
 * enrolled, and which sensor kinds the system features report. The first two choose between
 * FingerprintManager and BiometricManager by API level and sensor features. The third reads
 * package features only.
 */
package com.valsaro.commonssdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import android.hardware.biometrics.BiometricManager;

import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider;

public abstract class BiometricUtils {

   /**
    * For example, an API 28 phone with a fingerprint reader asks FingerprintManager. An API 30
    * fingerprint-only phone needs canAuthenticate() to return 0. An API 28 phone without a
    * fingerprint reader returns false.
    */
   public static final boolean hasEnrolledBiometrics() {
      AsdkContextProvider.Companion companion = AsdkContextProvider.Companion;
      Context ctx = companion.getContext();
      PackageManager packageManager = ctx.getPackageManager();
      companion = AsdkContextProvider.Companion;
      ctx = companion.getContext();
      // Iris and face are only consulted from API 29 (Q); below that they count as absent, so only
      // the fingerprint feature decides.
      int androidVersion = Build.VERSION.SDK_INT;
      boolean hasFingerprint = packageManager.hasSystemFeature("android.hardware.fingerprint");
      boolean hasIris = androidVersion >= Build.VERSION_CODES.Q && packageManager.hasSystemFeature("android.hardware.biometrics.iris");
      boolean hasFace = androidVersion >= Build.VERSION_CODES.Q && packageManager.hasSystemFeature("android.hardware.biometrics.face");
      // Devices with fingerprint plus iris or face, or with fingerprint below API 29, ask FingerprintManager.
      // All others use the BiometricManager status on API 29 and above, where 0 counts as enrolled.
      return hasFingerprint && (hasIris || hasFace || androidVersion < Build.VERSION_CODES.Q)
              ? ctx.getSystemService(FingerprintManager.class).hasEnrolledFingerprints()
              : androidVersion >= Build.VERSION_CODES.Q && ctx.getSystemService(BiometricManager.class).canAuthenticate() == 0;
   }

   public static final boolean isDeviceSecure() {
      AsdkContextProvider.Companion companion = AsdkContextProvider.Companion;
      Context ctx = companion.getContext();
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
         return ctx.getPackageManager().hasSystemFeature("android.hardware.fingerprint")
                 && ctx.getSystemService(FingerprintManager.class).isHardwareDetected();
      }
      // From API 29, hardware with nothing enrolled still counts as capable, while any other
      // status, such as no hardware or hardware unavailable, gives false.
      int status = ctx.getSystemService(BiometricManager.class).canAuthenticate();
      return status == BiometricManager.BIOMETRIC_SUCCESS || status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
   }

   /**
    * Builds a comma-joined list without checking API level or enrollment. Fingerprint plus face
    * gives "FingerPrint,FaceId", iris alone gives "FaceId", and no sensor gives an empty string.
    */
   public static final String getBiometryType() {
      AsdkContextProvider.Companion companion = AsdkContextProvider.Companion;
      Context ctx = companion.getContext();
      PackageManager packageManager = ctx.getPackageManager();
      boolean hasFinger = packageManager.hasSystemFeature("android.hardware.fingerprint");
      boolean hasIris = packageManager.hasSystemFeature("android.hardware.biometrics.iris");
      boolean hasFace = packageManager.hasSystemFeature("android.hardware.biometrics.face");
      String biometryType = "";
      if (hasFinger) {
         biometryType = BaseUtils.BiometryType.FingerPrint.toString();
      }

      // Iris and face both report as FaceId, and it is appended once even when both are present.
      if (hasIris || hasFace) {

         // Separate from an already listed type
         String separator = "";
         if (biometryType.length() != 0) {
            separator = ",".toString();
         }

         biometryType = biometryType + separator + BaseUtils.BiometryType.FaceId;
      }

      return biometryType;
   }
}
