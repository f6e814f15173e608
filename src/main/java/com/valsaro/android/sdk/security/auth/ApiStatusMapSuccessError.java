/*
 * When the class loads, builds an array indexed by ApiResult$Status ordinal and sized from
 * values(). SUCCESS maps to 1, ERROR maps to 2, and any other status is 0.
 */
package com.valsaro.android.sdk.security.auth;

import com.valsaro.android.sdk.security.api.ApiResult$Status;

// Ordinal lookup table for switches over ApiResult$Status (SUCCESS and ERROR).
public abstract class ApiStatusMapSuccessError {
    public static final int[] $SwitchMap$com$tmobile$android$sdk$security$api$ApiResult$Status;

    static {
        int[] is = new int[ApiResult$Status.values().length];
        is[ApiResult$Status.SUCCESS.ordinal()] = 1;
        is[ApiResult$Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$tmobile$android$sdk$security$api$ApiResult$Status = is;
    }
}
