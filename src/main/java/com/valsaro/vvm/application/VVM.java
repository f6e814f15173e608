package com.valsaro.vvm.application;

/**
 * Switch for the older classes' extra debug logging; off in this build.
 */
public class VVM {

    public static boolean DEBUG = false;

    private VVM() {
    }
}
