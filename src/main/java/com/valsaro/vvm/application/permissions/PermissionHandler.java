package com.valsaro.vvm.application.permissions;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.valsaro.visualvoicemail.utils.PermissionsUtil;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Permission checks of the older classes, on the application context that the app's Koin holds.
 * A missing permission is announced by a broadcast inside this app. A request that waits for the
 * user's answer stays listed under its permission until its task is run or set by the screen that
 * asks the user.
 */
public class PermissionHandler {

    public static final String ACTION_PERMISSION_MISSING = "com.valsaro.vvm.application.action.PERMISSION_MISSING";
    public static final String EXTRA_PERMISSION = "com.valsaro.vvm.application.extra.PERMISSION";

    private static PermissionHandler sInstance;

    private final Context mContext;
    private final Map<String, List<PermissionSettableFutureTask<Integer>>> mPendingRequests = new HashMap<>();

    private PermissionHandler(Context context) {
        mContext = context;
    }

    public static synchronized PermissionHandler getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionHandler(KoinJavaComponent.<Context>get(Context.class));
        }
        return sInstance;
    }

    /**
     * Runtime permissions (asked for while the app runs) exist from Android 6.0.
     */
    public static boolean isNewPermissionModelActive() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public boolean isPermissionGranted(String permission) {
        return PermissionsUtil.INSTANCE.isGranted(mContext, permission);
    }

    /**
     * Whether this app may modify system settings (the special WRITE_SETTINGS grant).
     */
    public boolean isWriteSettingsOn() {
        return !isNewPermissionModelActive() || Settings.System.canWrite(mContext);
    }

    public void broadcastPermissionMissing(String permission) {
        Intent intent = new Intent(ACTION_PERMISSION_MISSING);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(EXTRA_PERMISSION, permission);
        mContext.sendBroadcast(intent);
    }

    public void broadcastPermissionMissing(String permission, PermissionSettableFutureTask<Integer> futureTask) {
        synchronized (mPendingRequests) {
            List<PermissionSettableFutureTask<Integer>> tasks = mPendingRequests.get(permission);
            if (tasks == null) {
                tasks = new ArrayList<>();
                mPendingRequests.put(permission, tasks);
            }
            Iterator<PermissionSettableFutureTask<Integer>> iterator = tasks.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isDone()) {
                    iterator.remove();
                }
            }
            tasks.add(futureTask);
        }
        broadcastPermissionMissing(permission);
    }
}
