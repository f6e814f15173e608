package com.valsaro.vvm;

/**
 * Build flags of the older classes; this is a release build.
 */
public final class Build {

    public static final boolean DEBUG = false;

    private Build() {
    }
}
