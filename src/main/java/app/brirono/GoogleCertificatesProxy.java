/*
 * Client-side proxy for the certificates binder interface; isGoogleSigned sends transaction 7 and
 * decodes a single int from the reply as a boolean.
 */
package app.brirono;

import android.os.IBinder;
import android.os.Parcel;

import app.binder.BaseProxy;

public final class GoogleCertificatesProxy extends BaseProxy implements CertificatesApi {
    public GoogleCertificatesProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi", 1);
    }

    public final boolean isGoogleSigned() {
        Parcel result = this.transact(this.obtainData(), 7);
        int n = com.google.android.gms.internal.common.g_2.a_2;
        // Any nonzero int in the reply means true, and the reply parcel is recycled only after it
        // has been read.
        boolean b = result.readInt() != 0;
        result.recycle();
        return b;
    }
}
