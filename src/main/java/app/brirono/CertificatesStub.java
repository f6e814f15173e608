/*
 * Abstract server-side base for the certificates interface, built with a null descriptor and no
 * dispatch of its own.
 */
package app.brirono;

public abstract class CertificatesStub extends com.google.android.gms.internal.common.f_2 implements CertificatesApi {
    public static final int version = 0;

    protected CertificatesStub() {
        super(null);
    }

}
