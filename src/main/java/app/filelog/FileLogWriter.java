/*
 * Appends text lines to a file in the app's external cache directory through a background worker
 * that drains a shared command queue. Each FileLogWriter owns one buffered writer opened in append
 * mode. run() takes LogCommand objects from the static queue and dispatches on the command string:
 * the three action constants close, flush or delete that command's own writer, and any other
 * string is written as a line. The queue, the running flag, the writers map keyed by file name and
 * the thread counter are static and shared by every instance. queue must be set before run(), and
 * writers before closeWriter() or the end of run(), since both are null-checked.
 */
package app.filelog;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;

import kotlin.jvm.internal.Intrinsics;

public final class FileLogWriter implements Runnable {
    /**
     * Counter for the generated thread names used when a writer's fileName is null.
     */
    public static int threadCount;

    public static ArrayBlockingQueue<LogCommand> queue;

    /**
     * run() sets this to true on start, and clearing it ends the loop once the next command has
     * been taken.
     */
    public static boolean running;

    /**
     * Open writers keyed by fileName: closeWriter removes its own entry, and the end of run()
     * closes every remaining stream.
     */
    public static HashMap<String, FileLogWriter> writers;

    public String fileName;

    public BufferedWriter writer;

    public File logFile;

    public boolean timestampEnabled;

    public static volatile FileLogWriter instance;



    /**
     * createNewFile returns false when the file already exists, which is what the debug line
     * reports, and the writer appends either way. If opening fails, the error is logged and writer
     * stays null, which makes writeLine do nothing.
     */
    public FileLogWriter(Context context) {
        timestampEnabled = true;
        File debugLogFile = new File(context.getExternalCacheDir(),
                "csdk_transactions.txt");
        logFile = debugLogFile;
        StringBuilder logMessage;
        try {
            boolean success = debugLogFile.createNewFile();
            writer = new BufferedWriter(new FileWriter(logFile, true), 8192);
            logMessage = new StringBuilder();
            logMessage.append("Log creation result: ").append(success);
            AppLog.logDebug(logMessage.toString(), new Object[0]);
        } catch (IOException ex) {
            AppLog.logError("Cannot create log file: "
                    + ex.getLocalizedMessage());
        }
        this.logFile = logFile;
        this.fileName = "csdk_transactions.txt";
    }

    public final void writeLine(String line) {
        // Null or empty lines, and a writer that failed to open, are ignored.
        if (this.writer == null || line == null
                || line.length() == 0) {
            return;
        }

        try {
            // With timestamps on, each line is prefixed with the time as
            // hours:minutes:seconds-day.month.two-digit-year followed by a space.
            if (this.timestampEnabled) {
                long timeStamp = System.currentTimeMillis();

                Writer w = this.writer;
                Intrinsics.checkNotNull(w);
                w.write(TIMESTAMP_FORMAT.format(new Date(timeStamp)) + line);
            } else {
                Writer w = this.writer;
                Intrinsics.checkNotNull(w);
                w.write(line);
            }

            Writer w = this.writer;
            Intrinsics.checkNotNull(w);
            w.write("\n");

            w = this.writer;
            Intrinsics.checkNotNull(w);
            // Flushing after every line puts the text in the file without waiting for closeWriter;
            // an IOException is printed and not rethrown.
            w.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flushes and closes the stream, then clears logFile and removes this writer from writers. If
     * flush or close throws, the exception is swallowed and logFile and the map entry stay as they
     * were.
     */
    public final void closeWriter() {
        try {

            Writer w = this.writer;
            Intrinsics.checkNotNull(w);
            w.flush();


            w = this.writer;
            Intrinsics.checkNotNull(w);
            w.close();

            this.logFile = null;
            HashMap openWriters = writers;
            Intrinsics.checkNotNull(openWriters);
            openWriters.remove(this.fileName);

            return;
        } catch (IOException localIOException) {
        }
    }

    /**
     * Closes the writer, deletes the file and clears logFile and fileName, so a later run() on
     * this instance gets a generated thread name. A null logFile, as after closeWriter, only logs
     * an error, and a missing file only logs a debug line.
     */
    public final void deleteLogFile() {
        File file = this.logFile;
        if (file != null) {
            if (file.exists()) {
                try {
                    Writer writer = this.writer;
                    Intrinsics.checkNotNull(writer);
                    writer.close();

                    file = this.logFile;
                    Intrinsics.checkNotNull(file);
                    file.delete();
                    this.logFile = null;
                    this.fileName = null;
                    AppLog.logDebug("Deleted file: null", new Object[0]);
                } catch (Exception e) {
                    StringBuilder localStringBuilder = new StringBuilder();
                    localStringBuilder.append("Failed to delete file: ");
                    localStringBuilder.append(this.fileName);
                    AppLog.logError(localStringBuilder.toString());
                }
            } else {
                AppLog.logDebug("file does not exist no need to delete.", new Object[0]);
            }
        } else {
            AppLog.logError("Context not set!");
        }
    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        // Example: with fileName null and threadCount 0, the thread is named FileLogWriter0 and
        // the counter becomes 1.
        String name = this.fileName;
        if (name != null) {
            Intrinsics.checkNotNull(name);
        } else {
            StringBuilder sb = new StringBuilder();
            int i = threadCount;
            threadCount = i + 1;
            sb.append(FileLogWriter.class.getSimpleName());
            sb.append(i);
            name = sb.toString();
        }
        thread.setName(name);
        running = true;
        try {
            while (running) {
                try {
                    ArrayBlockingQueue<LogCommand> commandQueue = queue;
                    Intrinsics.checkNotNull(commandQueue);
                    // take() blocks until a command arrives. Each command carries its own writer,
                    // so one worker thread can serve several FileLogWriter instances.
                    Object next = commandQueue.take();
                    Intrinsics.checkNotNullExpressionValue(next, "inputQueue!!.take()");
                    LogCommand command = (LogCommand) next;
                    FileLogWriter writer = command.writer;
                    String data = command.command;
                    // Commands are matched against the action constants with a null-safe equals. A
                    // text line identical to a constant is treated as that action, and a null
                    // command ends in writeLine, which ignores it.
                    if (Intrinsics.areEqual(TERMINATE_ACTION, data)) {
                        Intrinsics.checkNotNull(writer);
                        writer.closeWriter();
                    } else if (Intrinsics.areEqual(FLUSH_ACTION, data)) {
                        Intrinsics.checkNotNull(writer);
                        try {
                            Writer w = writer.writer;
                            Intrinsics.checkNotNull(w);
                            w.flush();

                        } catch (IOException localIOException) {
                        }
                    } else if (Intrinsics.areEqual(DELETE_ACTION, data)) {
                        Intrinsics.checkNotNull(writer);
                        writer.deleteLogFile();
                    } else {
                        Intrinsics.checkNotNull(writer);
                        writer.writeLine(data);
                    }
                } catch (InterruptedException e) {
                    // An interrupt is logged at priority 5 (Log.WARN), and the loop keeps going
                    // while running stays true.
                    AppLog.logMessage(5, "", e);
                }
            }
        } finally {
            // Runs when the loop ends or an unchecked exception escapes it, closing the stream of
            // every writer still in writers; the first IOException stops the remaining closes.
            try {
                HashMap openWriters = writers;
                Intrinsics.checkNotNull(openWriters);
                Collection<FileLogWriter> values = openWriters.values();
                for (FileLogWriter w : values) {
                    Intrinsics.checkNotNull(w);

                    Writer stream = w.writer;
                    if (stream != null) {
                        stream.close();
                    }

                }
            } catch (IOException localIOException) {
                AppLog.logError("Error closging file.");
            }
        }
    }


    /**
     * Each action string joins a fixed prefix, the simple class name and a distinct suffix, so the
     * three never equal one another.
     */
    public static final String TERMINATE_ACTION = "com.example.pr.androidcommon" + FileLogWriter.class.getSimpleName() + ".Terminate";
    public static final String FLUSH_ACTION = "com.example.pr.androidcommon" + FileLogWriter.class.getSimpleName() + ".Flush";
    public static final String DELETE_ACTION = "com.example.pr.androidcommon" + FileLogWriter.class.getSimpleName() + ".Delete";
    public static final FileLogWriterCompanion Companion = new FileLogWriterCompanion();


    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("HH:mm:ss-dd.MM.yy ", Locale.ENGLISH);
}
