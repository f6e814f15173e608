/*
 * Reads one permission's grant state only when call() runs, so a future task wrapping it, such as
 * PermissionSettableFutureTask, reports the state at the moment it is run.
 */
package com.valsaro.vvm.application.permissions;

import androidx.core.content.ContextCompat;

import android.content.Context;

import org.koin.java.KoinJavaComponent;

import java.util.concurrent.Callable;

/**
 * Reads the permission's state when called, giving PackageManager.PERMISSION_GRANTED or
 * PERMISSION_DENIED.
 */
public class PermissionCallable implements Callable<Integer> {

    private final String mPermission;

    public PermissionCallable(String permission) {
        mPermission = permission;
    }

    @Override
    public Integer call() {
        // Fetched from Koin on every call; the object keeps no context of its own.
        Context context = KoinJavaComponent.get(Context.class);
        return ContextCompat.checkSelfPermission(context, mPermission);
    }
}
