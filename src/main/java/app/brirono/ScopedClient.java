/*
 * Base for connection clients that carry an account and a scope set taken from client settings.
 * The constructor passes the context, looper, ClientKeys instance, ApiAvailability.INSTANCE and
 * the int straight to ConnectionClient, after passing each of the connection and failure
 * callbacks, with tags 23 and 24, to a new c_2. The stored scopes are then offered as sign-in
 * scopes only while requiresSignIn is true, and as required scopes in every case.
 */
package app.brirono;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import app.gmsapi.ConnectionCallbacks;
import app.gmsapi.ConnectionFailedListener;
import app.gmscore.ApiAvailability;
import app.util.Checks;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class ScopedClient extends ConnectionClient implements com.google.android.gms.common.api.b_2 {
    public final Account account;
    public final Set scopes;

    public ScopedClient(Context context, Looper looper, int i, ClientSettings apiOptions,
                        ConnectionCallbacks connectionCallbacks, ConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, ClientKeys.getInstance(context), ApiAvailability.INSTANCE, i,
                new androidx.emoji2.text.c_2(Checks.checkNotNull(connectionCallbacks), 23),
                new androidx.emoji2.text.c_2(Checks.checkNotNull(onConnectionFailedListener), 24),
                apiOptions.clientTag);
        this.account = apiOptions.account;
        // The set is stored as given, not copied, so later changes to it show through
        // getSignInScopes and getRequiredScopes.
        Set<Scope> set = apiOptions.scopes;
        Iterator<Scope> it = set.iterator();
        // Each scope is looked up in the same set it came from, so the exception fires only if the
        // set cannot find one of its own elements.
        while (it.hasNext()) {
            if (!set.contains(it.next())) {
                throw new IllegalStateException(
                        "Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        this.scopes = set;
    }

    @Override
    public final Set getSignInScopes() {
        // When requiresSignIn is false callers get an immutable empty set instead of the stored
        // scopes.
        return requiresSignIn() ? this.scopes : Collections.emptySet();
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }

    @Override
    public final void onInitialized() {
    }

    @Override
    public final Set getRequiredScopes() {
        return this.scopes;
    }
}
