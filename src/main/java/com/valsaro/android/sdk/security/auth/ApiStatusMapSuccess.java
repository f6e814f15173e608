/*
 * When the class loads, builds an int array indexed by ApiResult$Status ordinal, sized to cover
 * every constant. SUCCESS holds 1 and every other status holds 0.
 */
package com.valsaro.android.sdk.security.auth;

import com.valsaro.android.sdk.security.api.ApiResult$Status;

// Ordinal lookup table for switches over ApiResult$Status (SUCCESS only).
public abstract class ApiStatusMapSuccess {
    public static final int[] $SwitchMap$com$tmobile$android$sdk$security$api$ApiResult$Status;

    static {
        int[] is = new int[ApiResult$Status.values().length];
        is[ApiResult$Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$tmobile$android$sdk$security$api$ApiResult$Status = is;
    }
}
