/*
 * Determines whether external storage can be read and tells the listener. When the permission is
 * not granted, the runtime permission model path pairs a broadcast of the missing permission with
 * a future that a worker thread waits on, then turns the returned code into true or false. The
 * older model path broadcasts and answers false without waiting.
 */
package com.valsaro.vvm.application.permissions;

import android.Manifest;
import android.content.pm.PackageManager;

import com.valsaro.vvm.application.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SaveToPermissionManager extends PermissionManager {

    private static final String TAG = SaveToPermissionManager.class.getSimpleName();

    @Override
    public void checkPermissions(final ResultListener<Boolean> resultListener) {

        final PermissionHandler permissionHandler = PermissionHandler.getInstance();

        if (permissionHandler.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            resultListener.onResult(true);
        } else {
            Log.d(TAG, "Non-critical permission READ_EXTERNAL_STORAGE not granted");

            if(PermissionHandler.isNewPermissionModelActive()) {
                ExecutorService executor = Executors.newFixedThreadPool(2);
                // Built before the worker starts, so the waiting task and the broadcast share one
                // future.
                final PermissionSettableFutureTask<Integer> futureTask =
                        new PermissionSettableFutureTask<>(new PermissionCallable(Manifest.permission.READ_EXTERNAL_STORAGE),Manifest.permission.READ_EXTERNAL_STORAGE);

                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Waits off the caller's thread; the Integer is unboxed when
                                // compared, so a null value ends in the catch.
                                Integer res = futureTask.get();

                                if (res == PackageManager.PERMISSION_GRANTED) {
                                    Log.d(TAG, "Requesting permissions: READ_EXTERNAL_STORAGE granted");
                                    resultListener.onResult(true);
                                } else {
                                    Log.d(TAG, "Requesting permissions: READ_EXTERNAL_STORAGE denied");
                                    resultListener.onResult(false);
                                }

                            } catch (Exception e) {
                                // Reports false on any failure, so the listener still receives an
                                // answer.
                                e.printStackTrace();
                                resultListener.onResult(false);
                            }
                        }
                    };

                    executor.execute(task);
                    executor.shutdown();
                    // The broadcast carries the same future the worker waits on.
                    permissionHandler.broadcastPermissionMissing(Manifest.permission.READ_EXTERNAL_STORAGE,futureTask);
                }
                else {
                    permissionHandler.broadcastPermissionMissing(Manifest.permission.READ_EXTERNAL_STORAGE);
                    // The older model has no future to wait for, so the answer is false at once.
                    resultListener.onResult(false);
                }

            }
        }

}
