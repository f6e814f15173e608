/*
 * Exposes the static value s_2.p through a final field of each holder.
 */
package app.reflect;

import com.google.common.reflect.s_2;

public final class ReflectionHolder {

    public final s_2 instance = s_2.p;
}
