/*
 * Plain mutable holder pairing a text value with a file logger, with no behavior of its own.
 */
package app.auth.model;

import com.valsaro.exceptionhandlersdk.utils.AsdkFileLogger;

public final class FileLogHolder {
    public String text;
    public AsdkFileLogger logger;
}
