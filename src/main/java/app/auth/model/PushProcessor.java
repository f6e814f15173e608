/*
 * Exposes one shared PushProcessor; all behaviour comes from Processor.
 */
package app.auth.model;

import com.valsaro.commonssdk.Processor;

public final class PushProcessor extends Processor {
    public static final PushProcessor INSTANCE = new PushProcessor();
}
