/*
 * Server-side binder dispatch for the certificate-data interface: transaction code 1 replies with
 * the certificate data, code 2 replies with the version, and any other code is reported as not
 * handled.
 */
package app.brirono;

import android.os.Parcel;

import app.dynamic.WrappedObject;
import app.gmscore.SignatureData;

public abstract class CertDataStub extends com.google.android.gms.internal.common.f_2 implements CertData {
    public static final int version = 0;

    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final boolean c(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            // Both handled branches cast this to SignatureData, so a subclass of any other type
            // fails here with ClassCastException.
            WrappedObject certificateData = ((SignatureData) this).getCertificateData();
            reply.writeNoException();
            com.google.android.gms.internal.common.g_2.c(reply, certificateData);
            return true;
        }
        // Returning false marks the code as not handled.
        if (code != 2) {
            return false;
        }
        int version = ((SignatureData) this).version;
        reply.writeNoException();
        reply.writeInt(version);
        return true;
    }
}
