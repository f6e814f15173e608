/*
 * Reports through the listener whether contacts may be read, and announces READ_CONTACTS as
 * missing when it is not granted. The listener is called synchronously with true when the
 * permission is granted. Under the older permission model it is called synchronously with false
 * after a broadcast. Otherwise it is called later from a worker thread once the future sent with
 * the broadcast yields a code.
 */
package com.valsaro.vvm.application.permissions;

import android.Manifest;
import android.content.pm.PackageManager;

import com.valsaro.vvm.application.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoadContactInfoPermissionManager extends PermissionManager {

    private static final String TAG = LoadContactInfoPermissionManager.class.getSimpleName();

    @Override
    public void checkPermissions(final ResultListener<Boolean> resultListener) {

        final PermissionHandler permissionHandler = PermissionHandler.getInstance();

        if (permissionHandler.isPermissionGranted(Manifest.permission.READ_CONTACTS)) {
            resultListener.onResult(true);
        } else {
            Log.d(TAG, "Non-critical permission READ_CONTACTS not granted");
            if(PermissionHandler.isNewPermissionModelActive()) {
                ExecutorService executor = Executors.newFixedThreadPool(2);

                // The same future object goes both to the waiting task and to the broadcast, which
                // ties the request's answer to this listener.
                final PermissionSettableFutureTask<Integer> futureTask =
                        new PermissionSettableFutureTask<>(new PermissionCallable(Manifest.permission.READ_CONTACTS),Manifest.permission.READ_CONTACTS);


                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Integer result = futureTask.get();
                                // Any code other than PERMISSION_GRANTED, including
                                // PERMISSION_DENIED, maps to false.
                                if (result == PackageManager.PERMISSION_GRANTED) {
                                    Log.d(TAG, "Requesting permissions: READ_CONTACTS granted");
                                    resultListener.onResult(true);
                                } else {
                                    Log.d(TAG, "Requesting permissions: READ_CONTACTS denied");
                                    resultListener.onResult(false);
                                }
                            } catch (Exception e) {
                                // Failures while waiting, such as interruption or an exception
                                // thrown by the callable, map to false.
                                e.printStackTrace();
                                resultListener.onResult(false);
                            }
                        }
                    };
                    executor.execute(task);
                    // The pool accepts no more work, but its queued task still runs.
                    executor.shutdown();
                    permissionHandler.broadcastPermissionMissing(Manifest.permission.READ_CONTACTS, futureTask);
                }
                else {
                    permissionHandler.broadcastPermissionMissing(Manifest.permission.READ_CONTACTS);
                    resultListener.onResult(false);
                }


        }
    }
}
