/*
 * Table from AuthenticationType ordinal to a fixed case number, built once at class load.
 */
package com.valsaro.android.sdk.security.main;

import com.valsaro.visualvoicemail.model.AuthenticationType;

public abstract class AuthenticationTypeSwitchMap {
    public static final int[] $SwitchMap$com$tmobile$android$sdk$security$model$AuthenticationType;

    static {
        // Sized to all constants: AUTH_AKA gets 1, AUTH_IP gets 2 and NO_AUTH gets 3, while any
        // other constant keeps the default 0.
        int[] mapping = new int[AuthenticationType.values().length];
        mapping[AuthenticationType.AUTH_AKA.ordinal()] = 1;
        mapping[AuthenticationType.AUTH_IP.ordinal()] = 2;
        mapping[AuthenticationType.NO_AUTH.ordinal()] = 3;
        $SwitchMap$com$tmobile$android$sdk$security$model$AuthenticationType = mapping;
    }
}
