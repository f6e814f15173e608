package com.valsaro.commonssdk.utils;

/**
 * Device capabilities that the SDK reports along with its requests.
 */
public abstract class BaseUtils {

    /** Kinds of biometric sensor, named as the reports spell them. */
    public enum BiometryType {
        FingerPrint,
        FaceId
    }

    /** True when biometrics are enrolled on the device. */
    public static boolean isDeviceBioEnrolled() {
        return BiometricUtils.hasEnrolledBiometrics();
    }

    /** True when the device has biometric hardware that can authenticate. */
    public static boolean isDeviceBioCapable() {
        return BiometricUtils.isDeviceSecure();
    }
}
