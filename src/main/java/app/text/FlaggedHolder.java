/*
 * Wraps a direction detector and a fixed boolean as a HolderBase of kind 0, so that the base
 * class's matchesAt can fall back on isFlagged when there is no detector or when the check returns
 * a value other than 0 or 1. Every other abstract operation of the base throws
 * AbstractMethodError, so only the flag-driven paths can be used on this holder.
 */
package app.text;

import com.bumptech.glide.load.engine.bitmap_recycle.k_2;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.b1_2;
import com.google.crypto.tink.shaded.protobuf.g0_2;

import direction.DirectionDetector;

import java.io.InputStream;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

public final class FlaggedHolder extends HolderBase {
    public final boolean flag;

    /**
     * The detector becomes the base target and may be null, as in SharedInstances; with a null
     * target, matchesAt returns this flag directly.
     */
    public FlaggedHolder(DirectionDetector detector, boolean flag) {
        super(detector, 0);
        this.flag = flag;
    }

    @Override
    public final boolean isFlagged() {
        return this.flag;
    }

    // This holder only provides the flag; the remaining operations are not available on it.

    @Override
    public void visitTypeVariable(TypeVariable tTypeVariable) {
        throw new AbstractMethodError();
    }

    @Override
    public void visitWildcardType(WildcardType tWildcardType) {
        throw new AbstractMethodError();
    }

    @Override
    public InputStream openInputStream() {
        throw new AbstractMethodError();
    }

    @Override
    public k_2 newSlot() {
        throw new AbstractMethodError();
    }

    @Override
    public g0_2 newCoder(b1_2 message) {
        throw new AbstractMethodError();
    }

    @Override
    public String transform(String escape) {
        throw new AbstractMethodError();
    }

    @Override
    public char[] escapeChar(char c) {
        throw new AbstractMethodError();
    }

    @Override
    public char[] escapeCodePoint(int codePoint) {
        throw new AbstractMethodError();
    }

    @Override
    public float toFloat(Object object) {
        throw new AbstractMethodError();
    }

    @Override
    public int findBreak(CharSequence s, int from, int to) {
        throw new AbstractMethodError();
    }

    @Override
    public g0_2 parse(ByteString byteString) {
        throw new AbstractMethodError();
    }

    @Override
    public void apply(float f, Object obj) {
        throw new AbstractMethodError();
    }

    @Override
    public void serialize(b1_2 message) {
        throw new AbstractMethodError();
    }
}
