/*
 * Static helpers that send formatted messages to Android's log under the tag "EXAMPLE". Each
 * public log method passes an android.util.Log priority to logMessage. logMessage appends the
 * arguments and prefixes the caller's simple class name, method, line number and thread name,
 * found by walking the current stack. It adds a throwable's stack trace when one is given, then
 * prints the result in pieces of at most 3940 characters. All caller lookups share the static
 * stackIndex.
 */
package app.filelog;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import kotlin.text.StringsKt;


import kotlin.jvm.internal.Intrinsics;

public abstract class AppLog {

    /**
     * Null until findCallerElement scans a whole stack without finding a caller. Once it is set,
     * every later lookup reads this position of the current stack directly instead of scanning.
     */
    public static Integer stackIndex;

    static {
        new ConcurrentHashMap<>();

        Logger.getLogger(AppLog.class.getName());
    }

    /**
     * Levels are android.util.Log priorities.
     */
    public static final void logDebug(String msg, Object... args) {
        // Rejects a null msg, and args is copied before it reaches logMessage, so later changes to
        // the caller's array do not alter the message.
        Intrinsics.checkNotNullParameter(msg, "msg");
        Object[] copyOf = Arrays.copyOf(args, args.length);
        Intrinsics.checkNotNullParameter(copyOf, "args");
        logMessage(Log.DEBUG, msg, (Throwable) null, Arrays.copyOf(copyOf, copyOf.length));
    }

    /**
     * Same path as logDebug at Log.WARN priority; FileLogWriter calls this and logError with the
     * message alone, so args is empty.
     */
    public static final void logWarning(String msg, Object... args) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Object[] copyOf = Arrays.copyOf(args, args.length);
        Intrinsics.checkNotNullParameter(copyOf, "args");
        logMessage(Log.WARN, msg, (Throwable) null, Arrays.copyOf(copyOf, copyOf.length));
    }

    public static final void logError(String msg, Object... args) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Object[] copyOf = Arrays.copyOf(args, args.length);
        Intrinsics.checkNotNullParameter(copyOf, "args");
        logMessage(Log.ERROR, msg, (Throwable) null, Arrays.copyOf(copyOf, copyOf.length));
    }

    /**
     * Logs at ERROR with an empty message, so the output is the caller prefix followed by the
     * throwable's stack trace.
     */
    public static final void logException(Throwable throwable) {
        logMessage(Log.ERROR, "", throwable);
    }

    // Finds the first stack frame after this class's own frames and caches its index.
    public static StackTraceElement findCallerElement() {
        StackTraceElement[] stackTrace;
        // A cached index is used without a scan or a range check; any exception raised here is
        // caught in logMessage, which then logs with an empty prefix.
        if (stackIndex != null) {
            StackTraceElement[] currentStackTrace = Thread.currentThread().getStackTrace();
            Integer cachedIndex = stackIndex;
            Intrinsics.checkNotNull(cachedIndex);
            StackTraceElement stackTraceElement = currentStackTrace[cachedIndex];
            Intrinsics.checkNotNullExpressionValue(stackTraceElement, "stackElement[stackIndex!!]");
            return stackTraceElement;
        } else {
            int i = 0;
            stackTrace = Thread.currentThread().getStackTrace();
            Intrinsics.checkNotNullExpressionValue(stackTrace, "stackTraceElements");
            int length = stackTrace.length;
            int index = 0;
            boolean foundLogFrame = false;
            while (index < length) {
                StackTraceElement frame = stackTrace[index];
                index++;
                String className = frame.getClassName();
                Intrinsics.checkNotNullExpressionValue(className, "stackTraceElement.className");
                // startsWith also matches nested classes such as AppLog$Inner, so their frames
                // count as logging frames too.
                boolean isLogClass = className.startsWith(AppLog.class.getName());
                // Frames before the first AppLog frame, such as Thread.getStackTrace, are skipped,
                // and the first frame after the run of AppLog frames is returned. Example:
                // [getStackTrace, AppLog.findCallerElement, AppLog.logMessage, AppLog.logDebug,
                // Caller.onClick] returns Caller.onClick.
                if (foundLogFrame || isLogClass) {
                    if (foundLogFrame && !isLogClass) {
                        return frame;
                    }
                    foundLogFrame = true;
                }
                i++;
            }
            // Reached only when no frame follows the AppLog frames. At that point i equals the
            // stack length, which is cached, and a placeholder element with line -1 is returned.
            stackIndex = i;
            return new StackTraceElement(AppLog.class.getName(), "getCallingStackTraceElement", (String) null, -1);
        }
    }

    public static void logMessage(int priority, String message, Throwable throwable, Object... args) {
        String prefix;
        // Priorities below VERBOSE are dropped.
        if (priority < Log.VERBOSE) {
            return;
        }
        boolean hasArgs = true;
        if (args.length == 0) {
            hasArgs = false;
        }
        // Each argument is appended after a space: message "count" with args {3, "x"} becomes
        // "count 3 x". A null message becomes an empty string first, but only when there are
        // arguments.
        if (hasArgs) {
            int length = args.length;
            for (int i = 0; i < length; i++) {
                Object arg = args[i];
                if (message == null) {
                    message = "";
                }
                message = String.format("%s %s", message, arg);
            }
        }
        try {
            StackTraceElement caller = findCallerElement();
            String className = caller.getClassName();
            Intrinsics.checkNotNullExpressionValue(className, "className");
            // Keeps only the simple name: "com.foo.Bar" becomes "Bar", and a class without a
            // package is used as is.
            int lastDot = className.lastIndexOf('.');
            if (lastDot != -1) {
                className = className.substring(lastDot + 1);
                Intrinsics.checkNotNullExpressionValue(className, "this as java.lang.String).substring(startIndex)");
            }
            String methodName = caller.getMethodName();
            int lineNumber = caller.getLineNumber();
            Thread currentThread = Thread.currentThread();
            String name = currentThread.getName();
            String format = String.format(Locale.US, "%s.%s:%d:%s ", Arrays.copyOf(new Object[]{className, methodName, Integer.valueOf(lineNumber), name}, 4));
            Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
            prefix = format;
        } catch (Exception e) {
            prefix = "";
        }
        // The printed stack trace is appended starting on a new line, and trimIndent drops the
        // blank first and last lines of the wrapper text.
        if (throwable != null) {
            StringWriter stringWriter = new StringWriter(256);
            PrintWriter printWriter = new PrintWriter(stringWriter, false);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            String stackTraceText = stringWriter.toString();
            Intrinsics.checkNotNullExpressionValue(stackTraceText, "stringWriter.toString()");
            message = message + (StringsKt.trimIndent("\n                \n                " + stackTraceText + "\n                "));
        }
        String fullMessage = prefix + message;
        Intrinsics.checkNotNull(fullMessage);
        // Split the message into chunks of at most 3940 characters.
        ArrayList chunks = new ArrayList((fullMessage.length() + 3940 - 1) / 3940);
        // The list capacity is the ceiling of length/3940. Example: 8000 characters give chunks
        // 0-3939, 3940-7879 and 7880-7999, printed in order at the same priority; an empty string
        // prints nothing.
        for (int start = 0; start < fullMessage.length(); start += 3940) {
            int length2 = fullMessage.length();
            int end = start + 3940;
            String chunk = fullMessage.substring(start, Math.min(length2, end));
            Intrinsics.checkNotNullExpressionValue(chunk, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            chunks.add(chunk);
        }
        Iterator it = chunks.iterator();
        while (it.hasNext()) {
            Log.println(priority, "EXAMPLE", (String) it.next());
        }
    }
}
