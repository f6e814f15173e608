/*
 * Binder interface exposing certificate data as a wrapped object together with an integer version.
 */
package app.brirono;

import android.os.IInterface;

import app.dynamic.WrappedObject;

public interface CertData extends IInterface {
    WrappedObject getCertificateData();

    int getVersion();
}
