package com.valsaro.vvm.application.permissions;

/**
 * Checks one runtime permission for a feature and reports through the listener whether the feature
 * may go on.
 */
public abstract class PermissionManager {

    public abstract void checkPermissions(ResultListener<Boolean> resultListener);
}
