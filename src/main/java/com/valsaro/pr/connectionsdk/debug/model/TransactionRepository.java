/*
 * Holds the static switch and file writer for transaction debug logging. enableLogging creates or
 * registers a FileLogWriter for csdk_transactions.txt, using the context stored by
 * ConnectionSdk.initializeSdk. addTransaction then turns each Transaction into JSON and offers it
 * to the shared FileLogWriter queue for the writer thread. setIsDebugEnabled drives both: it turns
 * logging on when the flag changes to true and deletes the log file from the external cache
 * directory when the flag is set false.
 */
package com.valsaro.pr.connectionsdk.debug.model;

import android.content.Context;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import app.filelog.FileLogWriter;
import app.filelog.LogCommand;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

public class TransactionRepository extends ViewModel {
    /**
     * Stays null until enableLogging succeeds, and nothing in this class resets it, so turning
     * debug off and on again reuses the same writer.
     */
    public static FileLogWriter logger;
    public static Boolean debugEnabled;

    /**
     * Does nothing unless debugging is on and a writer exists. offer does not block: when the
     * queue is full (enableLogging creates it with 300 slots), the command is dropped and the
     * caller is not stalled.
     */
    public static void addTransaction(Transaction transaction) {
        if (debugEnabled) {
            FileLogWriter writer = logger;
            if (writer != null) {
                String message = transaction.toJsonString();
                if (message != null && FileLogWriter.queue != null) {
                    LogCommand command = new LogCommand(writer);
                    command.writer = writer;
                    command.command = message;
                    ArrayBlockingQueue queue = FileLogWriter.queue;
                    Intrinsics.checkNotNull(queue);
                    queue.offer(command);
                }
            }
        }
    }

    /**
     * Needs ConnectionSdk's context; without it the flag is left as it is and only an error is
     * logged. The first creation happens under the FileLogWriter class lock, which rechecks
     * instance. It builds the writer, the queue, the file-name map and the writer thread. If the
     * singleton already exists but this class has no logger, a new writer is registered under the
     * same file name, replacing any earlier entry, with no new thread or queue.
     */
    public static void enableLogging() {
        Context context = ConnectionSdk.getContext();
        if (context != null) {
            debugEnabled = true;
            if (logger == null) {
                FileLogWriter.Companion.getClass();
                FileLogWriter writer;
                if (FileLogWriter.instance == null) {
                    synchronized (FileLogWriter.class) {
                        if (TextUtils.isEmpty("csdk_transactions.txt")) {
                            throw new IllegalStateException("TmoFileLogger must have a valid context and fileName");
                        }
                        if (FileLogWriter.instance == null) {
                            FileLogWriter.instance = new FileLogWriter(context);
                            FileLogWriter.queue = new ArrayBlockingQueue<>(300);
                            (FileLogWriter.writers = new HashMap<>()).put("csdk_transactions.txt", FileLogWriter.instance);
                            // The writer drains the queue on its own thread
                            new Thread(FileLogWriter.instance).start();
                            writer = FileLogWriter.instance;
                        } else {
                            writer = FileLogWriter.instance;
                        }
                    }
                } else {
                    synchronized (FileLogWriter.class) {
                        writer = new FileLogWriter(context);
                        Map loggers = FileLogWriter.writers;
                        Intrinsics.checkNotNull(loggers);
                        loggers.put("csdk_transactions.txt", writer);
                    }
                }
                logger = writer;
                // Switched off after registration; each logged Transaction already carries its own
                // timeStamp field.
                writer.timestampEnabled = false;
            }
        } else {
            CsdkLog.e("Context not set!");
        }
    }

    public static Boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Logging is enabled only when the value changes to true: false to true calls enableLogging,
     * while true to true does nothing further. Any call with false, even when logging is already
     * off, deletes csdk_transactions.txt from the external cache directory. A missing file returns
     * quietly, and a failed delete or a missing context is logged as an error. The logger is kept,
     * so a later enable reuses it.
     */
    public static void setIsDebugEnabled(Boolean enabled) {
        boolean switchedOn;
        if (!debugEnabled.equals(enabled) && enabled.booleanValue()) {

            switchedOn = true;
        }else {
            switchedOn = false;
        }

        debugEnabled = enabled;
        if (switchedOn) {
            enableLogging();
        } else if (!enabled.booleanValue()) {
            String errMsg;
            Context context = ConnectionSdk.getContext();
            if (context != null) {
                File file = new File(context.getExternalCacheDir(), "csdk_transactions.txt");
                if (!file.exists()) {
                    return;
                }

                String name = "csdk_transactions.txt";

                try {
                    if (file.delete()) {
                        CsdkLog.d("Deleted file: "+name);
                        return;
                    }
                    errMsg = "Failed to delete file: "+name;
                } catch (Exception unused) {
                    errMsg = "Failed to delete file: "+name;
                }
            }else {
                errMsg = "Context not set!";
            }
            CsdkLog.e(errMsg);
        }

    }

    static {
        // Logging starts off, so addTransaction does nothing until it is enabled.
        logger = null;
        debugEnabled = false;
    }
}
