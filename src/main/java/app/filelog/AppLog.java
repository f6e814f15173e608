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

/**
 * Prefixes each message with the caller's class, method, line and thread name. The result goes to
 * logcat under the tag "EXAMPLE".
 */
public abstract class AppLog {

    public static Integer stackIndex;

    static {
        new ConcurrentHashMap<>();

        Logger.getLogger(AppLog.class.getName());
    }

    /**
     * Levels are android.util.Log priorities: 3 is debug, 5 is warn and 6 is error.
     */
    public static final void logDebug(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(str, "msg");
        Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
        Intrinsics.checkNotNullParameter(copyOf, "args");
        logMessage(3, str, (Throwable) null, Arrays.copyOf(copyOf, copyOf.length));
    }

    public static final void logWarning(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(str, "msg");
        Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
        Intrinsics.checkNotNullParameter(copyOf, "args");
        logMessage(5, str, (Throwable) null, Arrays.copyOf(copyOf, copyOf.length));
    }

    public static final void logError(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(str, "msg");
        Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
        Intrinsics.checkNotNullParameter(copyOf, "args");
        logMessage(6, str, (Throwable) null, Arrays.copyOf(copyOf, copyOf.length));
    }

    public static final void logException(Throwable th) {
        logMessage(6, "", th);
    }

    // Finds the first stack frame after this class's own frames and caches its index.
    public static StackTraceElement findCallerElement() {
        StackTraceElement[] stackTrace;
        if (stackIndex != null) {
            StackTraceElement[] stackTrace3 = Thread.currentThread().getStackTrace();
            Integer num = stackIndex;
            Intrinsics.checkNotNull(num);
            StackTraceElement stackTraceElement = stackTrace3[num];
            Intrinsics.checkNotNullExpressionValue(stackTraceElement, "stackElement[stackIndex!!]");
            return stackTraceElement;
        } else {
            // Frames before the first AppLog frame are skipped. The first frame after the run of
            // AppLog frames is the caller.
            int i = 0;
            stackTrace = Thread.currentThread().getStackTrace();
            Intrinsics.checkNotNullExpressionValue(stackTrace, "stackTraceElements");
            int length = stackTrace.length;
            int i2 = 0;
            boolean foundLogFrame = false;
            while (i2 < length) {
                StackTraceElement stackTraceElement2 = stackTrace[i2];
                i2++;
                String className = stackTraceElement2.getClassName();
                Intrinsics.checkNotNullExpressionValue(className, "stackTraceElement.className");
                boolean isLogClass = className.startsWith(AppLog.class.getName());
                if (foundLogFrame || isLogClass) {
                    if (foundLogFrame && !isLogClass) {
                        return stackTraceElement2;
                    }
                    foundLogFrame = true;
                }
                i++;
            }
            stackIndex = i;
            // This placeholder is returned when no caller frame follows the logging frames.
            return new StackTraceElement(AppLog.class.getName(), "getCallingStackTraceElement", (String) null, -1);
        }
    }

    public static void logMessage(int i, String str, Throwable th, Object... objArr) {
        String str2;
        // Priorities below 2 (VERBOSE) are dropped.
        if (i < 2) {
            return;
        }
        boolean hasArgs = true;
        if (objArr.length == 0) {
            hasArgs = false;
        }
        // Each argument is joined onto the message one at a time through "%s %s". A null message
        // starts out as empty.
        if (hasArgs) {
            int length = objArr.length;
            for (int i2 = 0; i2 < length; i2++) {
                Object obj = objArr[i2];
                if (str == null) {
                    str = "";
                }
                str = String.format("%s %s", str, obj);
            }
        }
        // Builds a prefix such as "MainActivity.onCreate:42:main ". If anything fails, the prefix
        // is left empty and the message is still logged.
        try {
            StackTraceElement findCallerElement = findCallerElement();
            String className = findCallerElement.getClassName();
            Intrinsics.checkNotNullExpressionValue(className, "className");
            // Keeps only the simple class name after the last dot.
            int lastDot = className.lastIndexOf('.');
            if (lastDot != -1) {
                className = className.substring(lastDot + 1);
                Intrinsics.checkNotNullExpressionValue(className, "this as java.lang.String).substring(startIndex)");
            }
            String methodName = findCallerElement.getMethodName();
            int lineNumber = findCallerElement.getLineNumber();
            Thread currentThread = Thread.currentThread();
            String name = currentThread.getName();
            String format = String.format(Locale.US, "%s.%s:%d:%s ", Arrays.copyOf(new Object[]{className, methodName, Integer.valueOf(lineNumber), name}, 4));
            Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
            str2 = format;
        } catch (Exception e) {
            str2 = "";
        }
        // The throwable's stack trace is appended below the message text.
        if (th != null) {
            StringWriter stringWriter = new StringWriter(256);
            PrintWriter printWriter = new PrintWriter(stringWriter, false);
            th.printStackTrace(printWriter);
            printWriter.flush();
            String stringWriter2 = stringWriter.toString();
            Intrinsics.checkNotNullExpressionValue(stringWriter2, "stringWriter.toString()");
            str = str + (StringsKt.trimIndent("\n                \n                " + stringWriter2 + "\n                "));
        }
        String fullMessage = str2 + str;
        Intrinsics.checkNotNull(fullMessage);
        // Split the message into chunks of at most 3940 characters.
        ArrayList arrayList = new ArrayList((fullMessage.length() + 3940 - 1) / 3940);
        // Keeps each entry under logcat's per-entry size limit. For example, 8000 characters give
        // 3 chunks of 3940, 3940 and 120.
        for (int i4 = 0; i4 < fullMessage.length(); i4 += 3940) {
            int length2 = fullMessage.length();
            int i5 = i4 + 3940;
            String substring = fullMessage.substring(i4, Math.min(length2, i5));
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            arrayList.add(substring);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Each chunk is its own logcat entry with the same priority and tag. An empty message
            // logs nothing.
            Log.println(i, "EXAMPLE", (String) it.next());
        }
    }
}
