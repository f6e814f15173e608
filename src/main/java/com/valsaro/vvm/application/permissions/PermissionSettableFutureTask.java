package com.valsaro.vvm.application.permissions;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Result of a permission request for one permission. Running it reads the permission's state
 * through its callable, and set() completes it with a given result; either ends every get().
 */
public class PermissionSettableFutureTask<T> extends FutureTask<T> {

    private final String mPermission;

    public PermissionSettableFutureTask(Callable<T> callable, String permission) {
        super(callable);
        mPermission = permission;
    }

    public String getPermission() {
        return mPermission;
    }

    @Override
    public void set(T result) {
        super.set(result);
    }
}
