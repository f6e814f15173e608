/*
 * Turns the single call transaction arriving over Binder into a direct call on the wrapped
 * ResultReceiver, so a result code and an optional Bundle from another process reach it. The
 * constructor registers the stub under DESCRIPTOR, and onTransact hands every transaction to
 * handleTransact.
 */
package app.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

/**
 * Binder stub that forwards incoming results to a {@link ResultReceiver}.
 */
public final class ResultReceiverStub extends Binder implements ResultReceiverInterface {

    public final ResultReceiver receiver;

    public ResultReceiverStub(ResultReceiver receiver) {
        this.receiver = receiver;
        // Registering under DESCRIPTOR lets queryLocalInterface return this object itself to
        // callers in the same process.
        this.attachInterface(this, ResultReceiverInterface.DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        return handleTransact(code, data, reply, flags);
    }

    public boolean handleTransact(int code, Parcel data, Parcel reply, int flags)
            throws android.os.RemoteException {
        // enforceInterface throws SecurityException on a mismatched interface token;
        // INTERFACE_TRANSACTION lies outside this range and skips the check.
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(DESCRIPTOR);
        }
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case FIRST_CALL_TRANSACTION:
                // The reads must match the sender's order: the result code, then a presence flag,
                // then the Bundle only if the flag is non-zero; a flag of 0 delivers null.
                int resultCode = data.readInt();
                Bundle bundle = null;
                if ((data.readInt() != 0)) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                }
                receiver.a(resultCode, bundle);
                return true;
        }
        // Every other code, including call codes above FIRST_CALL_TRANSACTION that passed the
        // token check, gets default Binder handling.
        return super.onTransact(code, data, reply, flags);
    }
}
