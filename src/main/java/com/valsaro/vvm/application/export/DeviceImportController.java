package com.valsaro.vvm.application.export;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.valsaro.vvm.application.MessagingControllerListeners;
import com.valsaro.vvm.application.Preferences;
import com.valsaro.vvm.application.VVMLog;
import com.valsaro.vvm.application.permissions.PermissionHandler;

import java.io.File;

/**
 * Controller class that manages the initialization of the import. It requests the storage permission and triggers the actual
 * import procedure, launching the importer for the backup directory.
 */
public class DeviceImportController {

    private final static String TAG = "VVM_IMPORT.DeviceImportController";

    /**
     * Created eagerly at class load, so the constructor's PermissionHandler lookup runs once, and
     * every caller shares that handler and this object's lock.
     */
    private static final DeviceImportController instance = new DeviceImportController();

    private PermissionHandler mPermissionHandler;

    private static final String DIRECTORY_VVM_SOURCE_IMPORT_1_ABSOLUTE_PATH = "/sdcard/smvvm/backup/files";

    /**
     * Outcome of requestStorageIfNeeded. CONDITIONS_NOT_MET means neither import flag is set. The
     * other two values say whether a runtime permission dialog was started.
     */
    public enum ImportAttemptResult {

        CONDITIONS_NOT_MET, //first conditions are checked
        WRITE_REQUESTED,    //then if write permission was requested
        WRITE_NOT_REQUESTED,    //or not

    }

    public static DeviceImportController getInstance() {
        return instance;
    }

    private DeviceImportController() {
        mPermissionHandler = PermissionHandler.getInstance();
    }


    /**
     * Main method managing import process. If the storage permission is granted and an import flag is set, it clears the
     * shouldImport preferences and starts the import.
     *
     * @param context current context
     */
    public synchronized void performImportIfNeeded(@NonNull Context context) {
        // Both the permission and at least one flag are required. The method is synchronized, so
        // two callers cannot both pass this check before the flags are cleared.
        if (mPermissionHandler.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && importConditionsMet(context)) {
            // Both flags are cleared before the import starts, not after it finishes. A failed or
            // empty import is therefore not retried on the next call.
            Preferences.getPreferences(context).setShouldImport(false);
            Preferences.getPreferences(context).setShouldImportAfterUpdate(false);
            performImport(context);
        }
    }

    private boolean importConditionsMet(Context context) {
        boolean shouldImportAfterUpdate = Preferences.getPreferences(context).shouldImportAfterUpdate();

        boolean shouldImport = Preferences.getPreferences(context).shouldImport();

        VVMLog.d("VVM_IMPORT", "shouldImport: " + shouldImport + ", shouldImportAfterUpdate:" + shouldImportAfterUpdate);

        // Either flag alone is enough to start an import.
        return (shouldImportAfterUpdate || shouldImport);
    }

    /**
     * Main method initialization import procedure. WRITE_EXTERNAL_STORAGE runtime permission should be granted at this point.
     */
    private void performImport(Context context) {
        VVMLog.v(TAG, "performImport - check for amr files in input directories");

        VVMLog.d(TAG, "ExternalStorageDirectory path: " + Environment.getExternalStorageDirectory());
        // in case the VVM data directory is non-existent or empty
        if (restoreAmrFilesFromPath(context, DIRECTORY_VVM_SOURCE_IMPORT_1_ABSOLUTE_PATH, true)) {
            logImportResult("There are no messages to restore.");
        }
    }

    /**
     * Starts the restoration of the files found in the given directory.
     *
     * @param inputPath      Path to search for files
     * @return true if the directory does not exist or is empty, so no restoration was started; false otherwise
     */
    private boolean restoreAmrFilesFromPath(Context context, String inputPath, boolean pathAbsolute) {
        final String path = generateVvmImportSourceDir(inputPath, pathAbsolute);
        // A null path covers a missing directory, a non-directory, an unreadable one and an empty
        // one alike.
        if (path == null) {
            VVMLog.d(TAG, "Input path does not exist or empty: " + inputPath);
            return true;
        }

        AsyncTaskCallback restoringFinishedCallback = new AsyncTaskCallback() {
            @Override
            public void onComplete() {
                logImportResult("Restoring messages finished");
                MessagingControllerListeners.notifyMessagesRestored();
            }

            @Override
            public void onError(Exception exception) {
                VVMLog.e(TAG, exception.toString());
                logImportResult("Restore of Import files failed- files invalid or storage issue: " + exception.toString());
            }
        };

        try {
            if (path != null) {
                MessagesAsyncImporter amrImporter = new AmrAsyncImporter(context, restoringFinishedCallback);
                VVMLog.d(TAG, "Restoring messages start for path: " + path);
                // The import runs asynchronously, so its success or failure is reported only
                // through the callback above, after this method has returned.
                amrImporter.execute(path);
            } else {
                logImportResult("Restore of Import files failed- files invalid or storage issue");
            }
        } catch (Exception ex) {
            logImportResult("Restore of Import files failed- files invalid or storage issue");
        }
        // This is false even when starting the importer threw, because only the "nothing to
        // restore" case returns true.
        return false;
    }

    private void logImportResult(String logMessage) {
        VVMLog.d(TAG, logMessage);
    }


    private String generateVvmImportSourceDir(String restoreFolderName, boolean absolutePathProvided) {
        VVMLog.d("VVM_IMPORT", "generateVvmImportSourceDir(" + restoreFolderName + ", " + absolutePathProvided + ")");
        // With a null parent this resolves the name on its own, so an absolute path is used as
        // given. Otherwise the name is taken relative to external storage.
        File vmoldDir = new File(absolutePathProvided ? null : Environment.getExternalStorageDirectory(), restoreFolderName);
        VVMLog.d("VVM_IMPORT", "vvmDir path: " + vmoldDir.getAbsolutePath());
        // listFiles returns null when the path is not a directory or cannot be read, so the exists
        // check below is not the only guard.
        File[] files = vmoldDir.listFiles();
        if (!vmoldDir.exists() || files == null || files.length <= 0) {
            return null;
        } else {
            return vmoldDir.getAbsolutePath();
        }
    }

    /**
     * Tests if import flags: shouldImport or shouldImportAfterUpdate are on and if so, it attempts to ask user for
     * WRITE_EXTERNAL_STORAGE permission.
     */
    public ImportAttemptResult requestStorageIfNeeded(@NonNull Activity activity) {
        VVMLog.d("VVM_IMPORT", "requestStorageIfNeeded");
        // Permission is only asked for when an import is pending, so users without a pending
        // import never see the prompt.
        if (importConditionsMet(activity)) return askForWriteExternalStoragePermissions(activity);
        return ImportAttemptResult.CONDITIONS_NOT_MET;
    }

    private ImportAttemptResult askForWriteExternalStoragePermissions(Activity activity) {
        if (!mPermissionHandler.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (mPermissionHandler.isWriteSettingsOn()){
                if (PermissionHandler.isNewPermissionModelActive()) {
                    // The answer arrives in the activity's permission-result callback under
                    // request code 124, so the handler there must check for that same code.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 124);
                    VVMLog.d(TAG, "requesting WRITE_EXTERNAL_STORAGE permission");
                    return ImportAttemptResult.WRITE_REQUESTED;
                } else {
                    // Old permission model
                    VVMLog.d(TAG, "broadcasting missing permission WRITE_EXTERNAL_STORAGE");
                    // Under the old model no dialog is shown, and the method still falls through
                    // to WRITE_NOT_REQUESTED.
                    mPermissionHandler.broadcastPermissionMissing(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        }
        VVMLog.d(TAG, "NOT requesting WRITE_EXTERNAL_STORAGE permission");
        return ImportAttemptResult.WRITE_NOT_REQUESTED;
    }

}
