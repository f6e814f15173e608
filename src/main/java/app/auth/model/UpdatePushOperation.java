/*
 * Delivers an operation's outcome as messages on a channel. A normal finish sends the collected
 * session actions, and a failure sends an error message. A crash first adds a crash record to the
 * session actions, except for no-network failures, which are sent without it. When the channel's n
 * call returns the suspension marker, that marker is passed back to the caller instead of Unit.
 */
package app.auth.model;

import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;

import com.valsaro.commonssdk.Operation;
import com.valsaro.remreporting.CrashSessionAction;
import com.valsaro.remreporting.RemTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UpdatePushOperation extends Operation {
    public final kotlinx.coroutines.channels.u_2 channel;

    /**
     * The same channel is given to the base operation and kept here for sending.
     */
    public UpdatePushOperation(kotlinx.coroutines.channels.q_2 channel) {
        super("UpdatePushOperation", channel);
        this.channel = channel;
    }

    @Override
    public final Object sendResult(Object output, Continuation continuation) {
        Object n = this.channel.n(new SessionActionsMessage(RemTask.Companion.getSessionActions(getOperationData()), 1), continuation);
        return n == CoroutineSingletons.COROUTINE_SUSPENDED ? n : Unit.INSTANCE;
    }

    @Override
    public final Object sendResultOnCrash(Exception exc, Continuation continuation) {
        Object sendResultOnException;
        // No-network failures skip the crash record; every other exception has it added to the
        // session actions before the error message is sent.
        if (exc instanceof CustomException.NoNetworkException) {
            sendResultOnException = sendResultOnException(exc, continuation);
            if (sendResultOnException == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return sendResultOnException;
            }
        } else {
            RemTask.Companion.getSessionActions(getOperationData()).add(new CrashSessionAction(exc));
            sendResultOnException = sendResultOnException(exc, continuation);
            if (sendResultOnException == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return sendResultOnException;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object sendResultOnException(Exception exc, Continuation continuation) {
        Object n = this.channel.n(new OperationErrorMessage(exc), continuation);
        return n == CoroutineSingletons.COROUTINE_SUSPENDED ? n : Unit.INSTANCE;
    }
}
