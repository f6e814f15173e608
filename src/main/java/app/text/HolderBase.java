/*
 * Base holder that keeps a kind code and one target object whose meaning depends on the
 * constructor. The target can be a service object read by the accessor methods, a connection
 * tracker used by fetch, a queue that pools slots, a set of visited types, a direction algorithm
 * for matchesAt, or a collection built by the int constructor. Each final method casts the target
 * to the type it needs, so it works only on a holder built with a matching target and otherwise
 * ends in ClassCastException. escape chooses between a code-point walk for kind 8 and a per-char
 * walk for any other kind, and subclasses supply the abstract hooks.
 */
package app.text;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import com.appdynamics.eumagent.runtime.private_.co_2;
import com.appdynamics.eumagent.runtime.private_.e0_2;
import com.appdynamics.eumagent.runtime.private_.g0_2;
import com.bumptech.glide.load.engine.bitmap_recycle.k_2;
import com.google.android.gms.measurement.internal.b1_2;
import com.google.android.gms.measurement.internal.c0_2;
import com.google.android.gms.measurement.internal.d0_2;
import com.google.android.gms.measurement.internal.n1_2;
import com.google.android.gms.measurement.internal.o0_2;
import com.google.android.gms.measurement.internal.t3_2;
import com.google.android.gms.measurement.internal.y0_2;
import com.google.common.cache.v_2;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import app.filelog.RequestHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

public abstract class HolderBase implements n1_2 {
    /**
     * Selects the escape branch, where 8 means the code-point walk; the constructors set 4, 5 or
     * 7, or use the value they are given.
     */
    public int kind;
    /**
     * Its meaning depends on the constructor, and each final method below casts it, so it must
     * match the method being called.
     */
    public final Object target;

    /**
     * Kind 4, with the pager as target.
     */
    public HolderBase(ViewPager2 viewPager2) {
        this(viewPager2, 4);
    }

    /**
     * Kind 5; fetch casts the target back to this tracker type.
     */
    public HolderBase(g0_2 connectionTracker) {
        this(connectionTracker, 5);
    }

    /**
     * Kind 7; the service goes through RequestHelper.checkNotNull before being stored, and the
     * accessor methods below read their fields from it.
     */
    public HolderBase(b1_2 service) {
        this.kind = 7;
        RequestHelper.checkNotNull(service);
        this.target = service;
    }

    public HolderBase(Object tag, int kind) {
        this.kind = kind;
        this.target = tag;
    }

    /**
     * For example, 9 gives the HashSet that visitTypes needs, and the default gives an ArrayDeque
     * of initial capacity 20 for obtainSlot and recycle.
     */
    public HolderBase(int value) {
        this.kind = value;
        // The kind decides what the target holds.
        switch (value) {
            case 8:
                // Kinds 8 and 12 pass this holder to the new object while the subclass constructor
                // has not yet run.
                target = new v_2(this, 2);
                return;
            case 9:
                target = new HashSet();
                return;
            case 11:
                target = new HashMap();
                return;
            case 12:
                target = new support.OwnerBinding(this);
                return;
            default: {
                // Reading this field makes sure its class is initialized.
                char[] chars = util.CharTable.CHARS;
                target = new ArrayDeque(20);
                return;
            }
        }
    }

    /**
     * The tag is ignored; this builds a kind-11 holder with a HashMap target.
     */
    public HolderBase(Object tag) {
        this(11);
    }

    public void visitClass(Class tClass) {
    }

    public void visitGenericArrayType(GenericArrayType tGenericArrayType) {
    }

    public void visitParameterizedType(ParameterizedType tParameterizedType) {
    }

    public abstract void visitTypeVariable(TypeVariable tTypeVariable);

    public abstract void visitWildcardType(WildcardType tWildcardType);

    /**
     * The accessors below assume a target from the service constructor; those that pass a field
     * through b1_2.h or b1_2.i do so before returning it.
     */
    public final com.google.android.gms.measurement.internal.d_2 getStats() {
        return ((b1_2) target).p;
    }

    public final c0_2 getLogger() {
        return ((b1_2) target).z;
    }

    public final o0_2 getTracker() {
        o0_2 tracker;
        tracker = ((b1_2) target).u;
        b1_2.h(tracker);
        return tracker;
    }

    public final t3_2 getJobs() {
        t3_2 jobs;
        jobs = ((b1_2) target).y;
        b1_2.h(jobs);
        return jobs;
    }

    /**
     * Reads the same queue field that e() returns, passes it through b1_2.i, then calls its H
     * method.
     */
    public void flush() {
        y0_2 queue;
        queue = ((b1_2) target).w;
        b1_2.i(queue);
        queue.H();
    }

    @Override
    public final Context a() {
        return ((b1_2) target).a_2;
    }

    @Override
    public final com.appdynamics.eumagent.runtime.private_.a b() {
        return ((b1_2) target).g;
    }

    @Override
    public final d0_2 d() {
        d0_2 diagnostics;
        diagnostics = ((b1_2) target).v;
        b1_2.i(diagnostics);
        return diagnostics;
    }

    @Override
    public final y0_2 e() {
        y0_2 queue;
        queue = ((b1_2) target).w;
        b1_2.i(queue);
        return queue;
    }

    @Override
    public final runtime.RuntimeHandle f() {
        return ((b1_2) target).A;
    }

    /**
     * Registers the connection with the tracker target before opening the stream; any Throwable
     * from openInputStream is reported to the tracker with the connection and rethrown wrapped in
     * co_2. A null stream gives null, and otherwise the result binds this holder, which must also
     * be castable to the d0_2 type, with the stream and the connection.
     */
    public final e0_2 fetch(HttpURLConnection connection) throws co_2 {
        g0_2 tracker = (g0_2) target;
        tracker.j(connection);
        InputStream inputStream;
        try {
            inputStream = openInputStream();
        } catch (Throwable e) {
            tracker.f(connection, e);
            throw new co_2(e);
        }
        if (inputStream == null) {
            return null;
        }
        return new e0_2((com.appdynamics.eumagent.runtime.private_.d0_2) this, inputStream, connection);
    }

    public abstract InputStream openInputStream() throws IOException;

    public abstract k_2 newSlot();

    public abstract com.google.crypto.tink.shaded.protobuf.g0_2 newCoder(com.google.crypto.tink.shaded.protobuf.b1_2 message);

    public abstract boolean isFlagged();

    public abstract String transform(String escape);

    public abstract char[] escapeChar(char c);

    public abstract char[] escapeCodePoint(int codePoint);

    /**
     * Scanning begins at start, yet chars before start are still copied unchanged, because
     * unescapedStart begins at 0. Both branches copy each run of unchanged text with one getChars
     * call when an escape is met, and return the filled prefix of the buffer. When the
     * thread-local buffer is too small, it is replaced by a larger local array that is not stored
     * back.
     */
    public final String escape(int start, String escape) {
        switch (this.kind) {
            case 8: {
                int length = escape.length();
                char[] buffer = (char[]) escaping.EscapeBuffers.THREAD_BUFFER.get();
                int unescapedStart = 0;
                int destIndex = 0;
                int cpEnd;
                // After each code point, findBreak called from that code point's end picks the
                // next index to examine, so subclasses can skip text that needs no escaping; the
                // loop ends once it returns a value at or past length.
                for (; start < length; start = findBreak(escape, cpEnd, length)) {
                    if (start >= length) {
                        throw new IndexOutOfBoundsException("Index exceeds specified range");
                    }
                    int nextIdx = start + 1;
                    int cp = escape.charAt(start);
                    // Combines a surrogate pair; a high surrogate at the very end yields a negative value.
                    if (cp >= 55296 && cp <= 57343) {
                        if (cp > 56319) {
                            throw new IllegalArgumentException(
                                    "Unexpected low surrogate character '" + (char) cp + "' with value " + cp + " at index " + (nextIdx - 1) + " in '" + escape + "'");
                        }
                        if (nextIdx == length) {
                            cp = -cp;
                        } else {
                            char right = escape.charAt(nextIdx);
                            if (!Character.isLowSurrogate(right)) {
                                throw new IllegalArgumentException(
                                        "Expected low surrogate but got char '" + right + "' with value " + ((int) right) + " at index " + nextIdx + " in '" + escape + "'");
                            }
                            // For example, U+D83D followed by U+DE00 combines to 0x1F600, and
                            // cpEnd then moves 2 chars past start.
                            cp = Character.toCodePoint((char) cp, right);
                        }
                    }
                    if (cp < 0) {
                        throw new IllegalArgumentException("Trailing high surrogate at end of input");
                    }
                    // A null result leaves the code point as is, to be copied later with the
                    // unchanged run; a non-null array, even an empty one, replaces it.
                    char[] escaped = escapeCodePoint(cp);
                    cpEnd = (Character.isSupplementaryCodePoint(cp) ? 2 : 1) + start;
                    if (escaped != null) {
                        int srcSpan = start - unescapedStart;
                        int needed = destIndex + srcSpan;
                        int bufferLen = escaped.length + needed;
                        if (buffer.length < bufferLen) {
                            // Sizes for the rest of the input plus 32 spare chars: with length 10,
                            // start 4 and bufferLen 50, this gives 10 - 4 + 50 + 32 = 88. A
                            // negative sum means int overflow.
                            int newLength = length - start + bufferLen + 32;
                            if (newLength < 0) {
                                throw new AssertionError("Cannot increase internal buffer any further");
                            }
                            char[] resized = new char[newLength];
                            if (destIndex > 0) {
                                System.arraycopy(buffer, 0, resized, 0, destIndex);
                            }
                            buffer = resized;
                        }
                        if (srcSpan > 0) {
                            escape.getChars(unescapedStart, start, buffer, destIndex);
                            destIndex = needed;
                        }
                        if (escaped.length > 0) {
                            System.arraycopy(escaped, 0, buffer, destIndex, escaped.length);
                            destIndex += escaped.length;
                        }
                        // The next unchanged run starts just after the escaped code point.
                        unescapedStart = cpEnd;
                    }
                }
                // Copies the tail after the last escape; if nothing was escaped, this copies the
                // whole input, including any prefix before the original start.
                int remaining = length - unescapedStart;
                if (remaining > 0) {
                    int needed = remaining + destIndex;
                    if (buffer.length < needed) {
                        if (needed < 0) {
                            throw new AssertionError("Cannot increase internal buffer any further");
                        }
                        char[] resized = new char[needed];
                        if (destIndex > 0) {
                            System.arraycopy(buffer, 0, resized, 0, destIndex);
                        }
                        buffer = resized;
                    }
                    escape.getChars(unescapedStart, length, buffer, destIndex);
                    destIndex = needed;
                }
                return new String(buffer, 0, destIndex);
            }
            default: {
                int length = escape.length();
                char[] buffer = (char[]) support.CharBuffers.THREAD_BUFFER.get();
                int capacity = buffer.length;
                int unescapedStart = 0;
                int destIndex = 0;
                // Each UTF-16 unit goes to escapeChar on its own, so surrogate pairs are not
                // combined and findBreak is not used.
                for (; start < length; start++) {
                    char c = escape.charAt(start);
                    char[] escaped = escapeChar(c);
                    if (escaped != null) {
                        int replacementLength = escaped.length;
                        int srcSpan = start - unescapedStart;
                        int needed = destIndex + srcSpan;
                        int total = needed + replacementLength;
                        char[] copyArr;
                        if (capacity < total) {
                            // With length 10, start 4 and total 12, this gives (10 - 4) * 2 + 12 =
                            // 24.
                            capacity = (length - start) * 2 + total;
                            copyArr = new char[capacity];
                            if (destIndex > 0) {
                                System.arraycopy(buffer, 0, copyArr, 0, destIndex);
                            }
                            buffer = copyArr;
                        }
                        if (srcSpan > 0) {
                            escape.getChars(unescapedStart, start, buffer, destIndex);
                            destIndex = needed;
                        }
                        if (replacementLength > 0) {
                            System.arraycopy(escaped, 0, buffer, destIndex, replacementLength);
                            destIndex += replacementLength;
                        }
                        // As in the code-point branch, a null result from escapeChar leaves the
                        // char inside the pending unchanged run.
                        unescapedStart = start + 1;
                    }
                }
                int remaining = length - unescapedStart;
                if (remaining > 0) {
                    int needed = remaining + destIndex;
                    if (capacity < needed) {
                        char[] copyArr = new char[needed];
                        if (destIndex > 0) {
                            System.arraycopy(buffer, 0, copyArr, 0, destIndex);
                        }
                        buffer = copyArr;
                    }
                    escape.getChars(unescapedStart, length, buffer, destIndex);
                    destIndex = needed;
                }
                return new String(buffer, 0, destIndex);
            }
        }
    }

    /**
     * Reuses a pooled slot from the queue target and calls newSlot only when the pool is empty;
     * recycle returns slots to the pool.
     */
    public final k_2 obtainSlot() {
        k_2 slot = (k_2) ((Queue) target).poll();
        return slot != null ? slot : newSlot();
    }

    public abstract float toFloat(Object object);

    public final boolean matchesAt(CharSequence charSequence, int start) {
        // start equal to the length passes, while a start past the end fails the length check.
        if (charSequence == null || start < 0 || charSequence.length() - start < 0) {
            throw new IllegalArgumentException();
        }
        DirectionAlgorithm algorithm = (DirectionAlgorithm) target;
        if (algorithm == null) {
            return isFlagged();
        }
        // A result of 0 gives true and 1 gives false; any other value, like a null target, defers
        // to isFlagged.
        int result = algorithm.check(charSequence, start);
        if (result != 0) {
            if (result != 1) {
                return isFlagged();
            }
            return false;
        }
        return true;
    }

    public abstract int findBreak(CharSequence s, int from, int to);

    /**
     * Keeps at most 20 pooled slots, the deque's initial capacity; once the pool holds 20, further
     * slots are not offered.
     */
    public final void recycle(k_2 slot) {
        Queue queue = (Queue) target;
        if (queue.size() < 20) {
            queue.offer(slot);
        }
    }

    public abstract com.google.crypto.tink.shaded.protobuf.g0_2 parse(ByteString byteString) throws InvalidProtocolBufferException;

    public abstract void apply(float f, Object obj);

    public abstract void serialize(com.google.crypto.tink.shaded.protobuf.b1_2 message) throws GeneralSecurityException;

    /**
     * Null entries are skipped, and a type already in the set is not visited again, so a visitor
     * that calls visitTypes on a type currently being visited returns without looping.
     */
    public final void visitTypes(Type... types) {
        for (Type type : types) {
            if (type != null) {
                Set set = (Set) target;
                // Each type is visited once; it is forgotten again only when its visit fails.
                if (set.add(type)) {
                    try {
                        if (type instanceof TypeVariable) {
                            visitTypeVariable((TypeVariable) type);
                        } else if (type instanceof WildcardType) {
                            visitWildcardType((WildcardType) type);
                        } else if (type instanceof ParameterizedType) {
                            visitParameterizedType((ParameterizedType) type);
                        } else if (type instanceof Class) {
                            visitClass((Class) type);
                        } else if (type instanceof GenericArrayType) {
                            visitGenericArrayType((GenericArrayType) type);
                        } else {
                            throw new AssertionError("Unknown type: " + type);
                        }
                    } catch (Throwable e) {
                        // Removing the type lets a later call retry it; the same Throwable is then
                        // rethrown.
                        set.remove(type);
                        throw e;
                    }
                }
            }
        }
    }
}
