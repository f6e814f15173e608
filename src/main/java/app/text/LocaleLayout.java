package app.text;

import android.text.TextUtils;

import java.util.Locale;

public abstract class LocaleLayout {
    /**
     * Returns the layout direction for a given Locale.
     *
     * @param locale the Locale for getting the layout direction.
     * @return the layout direction. This may be one of {@link View#LAYOUT_DIRECTION_LTR} or
     * {@link View#LAYOUT_DIRECTION_RTL}.
     */
    public static int getLayoutDirection(Locale locale) {
        // The platform decides the direction, so results follow its locale data, not a rule kept
        // here.
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}
