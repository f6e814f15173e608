/*
 * Holds a constant zero, set in a static initializer that also constructs a Locale.
 */
package app.text;

import java.util.Locale;

public abstract class LocaleDefaults {
    public static final int ZERO;

    static {
        ZERO = 0;
        new Locale("", "");
    }
}
