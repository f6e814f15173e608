/*
 * When the class loads, fills an array indexed by ApiResult$Status ordinal, sized from values(),
 * with 1 for SUCCESS. All other statuses stay 0.
 */
package com.valsaro.android.sdk.security.auth;

import com.valsaro.android.sdk.security.api.ApiResult$Status;

// Ordinal lookup table for switches over ApiResult$Status (SUCCESS only).
public abstract class ApiStatusMapSuccessCopy {
    public static final int[] $SwitchMap$com$tmobile$android$sdk$security$api$ApiResult$Status;

    static {
        int[] is = new int[ApiResult$Status.values().length];
        is[ApiResult$Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$tmobile$android$sdk$security$api$ApiResult$Status = is;
    }
}
