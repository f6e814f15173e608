/*
 * Exposes one shared AuthProcessor; all behaviour comes from Processor.
 */
package app.auth.model;

import com.valsaro.commonssdk.Processor;

public final class AuthProcessor extends Processor {
    public static final AuthProcessor INSTANCE = new AuthProcessor();
}
