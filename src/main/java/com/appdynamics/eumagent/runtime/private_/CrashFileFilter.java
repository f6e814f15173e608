/*
 * Filters crash files by mode: 0 accepts names starting "crash-", 1 accepts "native_crash." names
 * not ending ".log", and any other mode accepts only "native_crash." names ending ".log".
 */
package com.appdynamics.eumagent.runtime.private_;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashFileFilter implements FilenameFilter {

    public final int mode;

    public CrashFileFilter(final int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(final File dir, final String name) {
        switch(mode) {
            case 0: return name.startsWith("crash-");
            case 1: return name.startsWith("native_crash.") && !name.endsWith(".log");
            default: return name.startsWith("native_crash.") && name.endsWith(".log");
        }
    }
}
