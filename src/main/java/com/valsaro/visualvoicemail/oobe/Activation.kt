package com.valsaro.visualvoicemail.oobe

/**
 * Provides activation state of the flow and error code during this step
 */
object Activation {
    /**
     * Process-wide mutable state shared by all callers; it starts at INITIAL and changes only when
     * assigned.
     */
    var activationState: ActivationState = ActivationState.INITIAL
    var activationStateErrorCode: ErrorCode = ErrorCode.OtherErrorCode("", 0, "")
}
