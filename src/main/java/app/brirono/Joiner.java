/*
 * Multi-purpose helper driven by a mode number and one string field: it joins iterated parts with
 * that string as separator, builds Content or Identifier values from it, throws it as a
 * JsonIOException message, or wraps it in angle brackets for toString in mode 8. Joining flows
 * from joinArray to joinIterable to joinIterator to appendTo to appendAll, each step adapting its
 * input and handing it on, with toCharSequence turning each part into text. The joining branches
 * behave the same in every mode, so the joined text never depends on mode.
 */
package app.brirono;

import app.gmsapi.SplitConfig;
import app.model.Content;
import app.model.Identifier;
import app.text.FieldFormatter;

import com.google.gson.JsonIOException;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

public class Joiner implements  com.google.gson.internal.k_2, org.immutables.value.internal.$guava$.base.d0_2 {
    /**
     * Selects behaviour: 1 and 10 come from the copy constructors, 7 lets the two-argument
     * constructor accept a null separator, 8 changes toString; the default 0 joins exactly like 1.
     */
    public int mode = 0;
    /**
     * Serves as the join separator and as the sole value used by buildContent, buildIdentifier, m
     * and toString; it stays null unless a constructor sets it.
     */
    public String separator;

    public Joiner() {
    }

    public Joiner(int mode) {
        this.mode = mode;
    }

    /**
     * Copies only the separator; the prototype's mode is not carried over, and the copy is mode 1.
     */
    public Joiner(Joiner prototype) {
        mode = 1;
        separator = prototype.separator;
    }

    public Joiner(Joiner prototype, int yes) {
        this(prototype);
        mode = 1;
    }

    public Joiner(Joiner prototype, com.adobe.marketing.mobile.a mUtil) {
        mode = 10;
        separator = prototype.separator;
    }

    /**
     * The cast selects the mode-10 copy constructor rather than this one, so the delegation does
     * not recurse.
     */
    public Joiner(Joiner prototype, Object yes) {
        this(prototype, (com.adobe.marketing.mobile.a) null);
        mode = 10;
    }

    public Joiner(String joinString) {
        mode = 7;
        separator = joinString;
    }

    /**
     * Mode 7 accepts a null separator; every other mode throws NullPointerException on null.
     */
    public Joiner(String joinString, int mode) {
        this.mode = mode;
        switch (mode) {
            case 7:
                separator = joinString;
                return;
            default:
                Objects.requireNonNull(joinString);
                separator = joinString;
        }
    }

    /**
     * Sets both fields with no null check, whatever the mode.
     */
    public Joiner(String joinString, int mode, int yes) {

        separator = joinString;
        this.mode = mode;
    }

    @Override
    public final org.immutables.value.internal.$guava$.base.b0_2 a(SplitConfig navigation, String naming) {
        return new org.immutables.value.internal.$guava$.base.b0_2(this, navigation, naming, 1);
    }

    /**
     * StringBuilder appends never throw IOException, so the catch only satisfies appendAll's
     * checked signature and rethrows as AssertionError.
     */
    public final StringBuilder appendTo(StringBuilder builder, Iterator parts) {
        switch (mode) {
            case 1:
                try {
                    appendAll(builder, parts);
                    return builder;
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            default:
                try {
                    appendAll(builder, parts);
                    return builder;
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
        }
    }

    /**
     * Writes the first part, then separator-and-part pairs, so the separator appears only between
     * parts: parts "a", 1, "b" with separator ", " give "a, 1, b", and an empty iterator writes
     * nothing.
     */
    public final void appendAll(Appendable appendable, Iterator parts) throws IOException {
        switch (this.mode) {
            case 1:
                if (parts.hasNext()) {
                    appendable.append(toCharSequence(parts.next()));
                    while (parts.hasNext()) {
                        appendable.append(separator);
                        appendable.append(toCharSequence(parts.next()));
                    }
                    return;
                } else {
                    return;
                }
            default:
                if (parts.hasNext()) {
                    appendable.append(toCharSequence(parts.next()));
                    while (parts.hasNext()) {
                        appendable.append(separator);
                        appendable.append(toCharSequence(parts.next()));
                    }
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Requires a non-null separator; when it is null the message reads "Missing required
     * properties: content" and no Content is built.
     */
    public final Content buildContent() {
        String missingFields = "";
        if (separator == null) {
            missingFields = missingFields + " content";
        }
        if (missingFields.isEmpty()) {
            return new Content(separator);
        }
        throw new IllegalStateException("Missing required properties:".concat(missingFields));
    }

    /**
     * Same check as buildContent, naming the missing property identifier in the message.
     */
    public final Identifier buildIdentifier() {
        String missingFields = "";
        if (separator == null) {
            missingFields = missingFields + " identifier";
        }
        if (missingFields.isEmpty()) {
            return new Identifier(separator);
        }
        throw new IllegalStateException("Missing required properties:".concat(missingFields));
    }

    public final String joinIterable(Iterable parts) {
        switch (mode) {
            case 1:
                return joinIterator(parts.iterator());
            default:
                return joinIterator(parts.iterator());
        }
    }

    public final String joinIterator(Iterator parts) {
        switch (mode) {
            case 1: {
                StringBuilder builder = new StringBuilder();
                appendTo(builder, parts);
                return builder.toString();
            }
            default: {
                StringBuilder builder = new StringBuilder();
                appendTo(builder, parts);
                return builder.toString();
            }
        }
    }

    /**
     * Wraps the array as a list view and joins it in element order; an empty array yields an empty
     * string.
     */
    public final String joinArray(Object[] parts) {
        switch (mode) {
            case 1:
                return joinIterable(Arrays.asList(parts));
            default:
                return joinIterable(Arrays.asList(parts));
        }
    }

    /**
     * CharSequence parts are returned as they are and anything else goes through toString; a null
     * part throws NullPointerException in both branches, through requireNonNull or through the
     * getClass call.
     */
    public CharSequence toCharSequence(Object part) {
        switch (mode) {
            case 1:
                Objects.requireNonNull(part);
                if (part instanceof CharSequence) {
                    return (CharSequence) part;
                } else {
                    return part.toString();
                }
            default:
                part.getClass();
                if (part instanceof CharSequence) {
                    return (CharSequence) part;
                } else {
                    return part.toString();
                }
        }
    }

    @Override
    public final Object m() {
        switch (mode) {
            case 5:
                throw new JsonIOException(separator);
            default:
                throw new JsonIOException(separator);
        }
    }

    @Override
    public final String toString() {
        switch (mode) {
            case 8:
                return FieldFormatter.appendAndClose(new StringBuilder("<"), this.separator, '>');
            default:
                return super.toString();
        }
    }

}
