/*
 * Formats each log record as one line: its time as yyyy-MM-dd HH:mm:ss.SSS for the default locale
 * and time zone, a space, the message and a newline.
 */
package app.auth.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public final class LogFormatter extends Formatter {
    public final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

    @Override // java.util.logging.Formatter
    public final String format(LogRecord logRecord) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logRecord, "logRecord");
        // getMessage gives the raw message, so the record's parameters are not substituted.
        String line = this.dateFormat.format(new Date(logRecord.getMillis())) +
                " " + logRecord.getMessage() + "\n";
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(line, "toString(...)");
        return line;
    }
}
