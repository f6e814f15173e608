/*
 * Runs one of two carrier checks as a task and turns the outcome into a success or error result.
 * kind 0 asks the helper whether the active carrier is allowed, and any other kind uses the static
 * carrier-privilege check. A passing check yields SuccessResult(TRUE), and a failing one yields
 * ExceptionErrorResult carrying the matching exception code.
 */
package app.auth.model;

import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;

import com.valsaro.commonssdk.ExceptionErrorResult;
import com.valsaro.commonssdk.Result;
import com.valsaro.commonssdk.SuccessResult;
import com.valsaro.commonssdk.Task;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public final class CarrierCheckTask extends Task {
    /**
     * Chooses the check in runTask: 0 for the active-carrier check, any other value for the
     * privilege check.
     */
    public final int kind;
    public final CarrierSubscriptionHelper checker;

    public CarrierCheckTask(CarrierSubscriptionHelper checker, int kind) {
        super(null, null);
        this.kind = kind;
        this.checker = checker;
    }

    @Override
    public final Object runTask(HashMap hashMap, Result result, Continuation continuation) {
        int kind = this.kind;
        CarrierSubscriptionHelper checker = this.checker;
        switch (kind) {
            case 0:
                try {
                    // lets the checked ASDKException thrown by Kotlin code be caught below
                    if (false) {
                        throw (ASDKException) null;
                    }
                    // A false answer becomes an UNSUPPORTED_CARRIER error; an ASDKException thrown
                    // by the helper is returned as the error result instead of propagating.
                    return checker.isActiveCarrierAllowed() ? new SuccessResult(Boolean.TRUE) : new ExceptionErrorResult(new ASDKException(ExceptionCode.UNSUPPORTED_CARRIER.getErrorCode(), ExceptionCode.UNSUPPORTED_CARRIER.getErrorDescription()));
                } catch (ASDKException e) {
                    return new ExceptionErrorResult(e);
                }
            default:
                // The default branch never touches checker, so kind 1 and any other non-zero value
                // behave the same; false becomes NO_CARRIER_PRIVILEGES.
                return CarrierSubscriptionHelper.hasAnyCarrierPrivileges() ? new SuccessResult(Boolean.TRUE) : new ExceptionErrorResult(new CustomException.NoCarrierPrivilegesException(ExceptionCode.NO_CARRIER_PRIVILEGES.getErrorCode(), ExceptionCode.NO_CARRIER_PRIVILEGES.getErrorDescription()));
        }
    }
}
