/*
 * Client-side proxy for the service broker binder: getService sends a request together with a
 * callback binder in one blocking transaction and lets any remote failure escape unchecked.
 */
package app.brirono;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.parcel.ParcelableCreator;

import com.google.android.gms.common.internal.GetServiceRequest;

public final class ServiceBrokerProxy implements IInterface {
    public final IBinder remote;

    public ServiceBrokerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final void getService(CallbacksBinder callback,
                                 GetServiceRequest request) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The interface token must come first so the remote side can check the descriptor
                // before reading arguments.
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                data.writeStrongBinder(callback);
                // The 1 marks the following request as present before its fields are written.
                data.writeInt(1);
                ParcelableCreator.writeGetServiceRequest(request, data, 0);
                // Transaction code 46 with flags 0 is a blocking call; readException rethrows any
                // exception the remote side wrote into the reply.
                this.remote.transact(46, data, reply, 0);
                reply.readException();
            } finally {
                // Both parcels are recycled whether or not the call throws.
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only satisfies the compiler, and checked
            // exceptions such as RemoteException leave the method without being declared.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
