/*
 * Exposes one shared processor instance, INSTANCE, whose behavior all comes from Processor.
 */
package app.auth.model;

import com.valsaro.commonssdk.Processor;

public final class PushProcessor2 extends Processor {
    public static final PushProcessor2 INSTANCE = new PushProcessor2();
}
