/*
 * Value key wrapping one identifier string, with equality and hashing based on that string alone.
 */
package app.brirono;

import java.util.Arrays;

public final class StringKey implements com.google.android.gms.common.api.a {
    public static final StringKey EMPTY;
    public final String identifier;

    static {
        // A fresh Joiner has a null separator, so EMPTY holds a null identifier.
        Joiner content = new Joiner();
        EMPTY = new StringKey(content.separator);
    }

    public StringKey(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StringKey)) {
            return false;
        }
        StringKey other = (StringKey) o;
        return androidx.profileinstaller.i_2.s(this.identifier, other.identifier);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the identifier's hash, so a null identifier
        // hashes to 31.
        return Arrays.hashCode(new Object[]{this.identifier});
    }

}
