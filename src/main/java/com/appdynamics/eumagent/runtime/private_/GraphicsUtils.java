/*
 * Groups static graphics and input helpers with an abstract main-thread callback base. parsePath
 * splits a path-data string into PathSegment command letters with float arguments and hands them
 * to PathSegment.appendTo to build an Android Path. srgbToLinear and labLuminanceThreshold compute
 * color values on a 0–100 scale next to the color-space tables. Subclasses implement onResult and
 * onTypefaceLoaded, which the notify methods post to the main looper.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.Arrays;

import parsing.NumberParseState;
import strings.StringFormatter;
import vectorpath.PathSegment;

public abstract class GraphicsUtils {

    public static final int DEFAULT_FLAG = 0;
    public static final float[][] CONE_RESPONSE_MATRIX = new float[][]{
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };
    public static final float[][] INVERSE_CONE_RESPONSE_MATRIX = new float[][]{
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}
    };
    /**
     * Scaled so that Y is 100, the same 0–100 range that srgbToLinear returns.
     */
    public static final float[] D65_WHITE_POINT = new float[]{
            95.047f,
            100.0f,
            108.883f
    };
    /**
     * The middle row holds the luminance weights 0.2126, 0.7152 and 0.0722, which sum to 1, so an
     * input of (100, 100, 100) gives a middle output of 100.
     */
    public static final float[][] SRGB_TO_XYZ_MATRIX = new float[][]{
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}
    };

    /**
     * Returns null for a null string. Otherwise it builds one PathSegment per command letter, each
     * holding the numbers that follow that letter, and lets PathSegment.appendTo draw them into a
     * new Path.
     */
    public static Path parsePath(final String pathString) {
        final Path path = new Path();
        final PathSegment[] segments;
        if (pathString == null) {
            segments = null;
        } else {
            final ArrayList segmentList = new ArrayList();
            int last = 0;
            int idx;
            // idx starts at 1 so the letter at index 0 opens the first chunk instead of closing an
            // empty one. Each pass ends the chunk at the next letter.
            for (idx = 1; idx < pathString.length(); idx++) {
                // Advance to the next command letter; 'e' and 'E' belong to exponents.
                for (; idx < pathString.length(); idx++) {
                    final char letter = pathString.charAt(idx);
                    if ((('A' <= letter && letter <= 'Z') || ('a' <= letter && letter <= 'z'))
                            && letter != 'e' && letter != 'E') {
                        break;
                    }
                }
                // Trimming drops spaces before the next letter. A blank chunk, such as the one
                // from a string starting " M", is skipped without adding a segment.
                final String subString = pathString.substring(last, idx).trim();
                if(subString.length() > 0) {
                    final float[] values;
                    if (subString.charAt(0) != 'z' && subString.charAt(0) != 'Z') {
                        try {
                            // Each number takes at least one character, so the chunk length is an
                            // upper bound on the count. copyOf later trims the array to the i
                            // numbers actually found.
                            final float[] vals = new float[subString.length()];
                            int i = 0;
                            final NumberParseState state = new NumberParseState(0);
                            boolean split = false;
                            // Each pass reads one number, starting after the command letter.
                            // Tracing "L5-3": the minus at index 2 sets splitHere, "5" is parsed,
                            // j stays on the minus, and the next pass reads "-3", giving [5, -3].
                            for (int start = 1, end = subString.length(); start < end; ) {
                                state.splitHere = false;
                                boolean hasExp = false;
                                boolean hasDot = false;

                                int j;
                                for (j = start; j < subString.length(); ++j) {
                                    final char str2 = subString.charAt(j);
                                    if (str2 != ' ') {
                                        // hasExp keeps a minus right after an exponent inside the
                                        // number, as in 1e-5. Any other character clears it.
                                        if (str2 == 'E' || str2 == 'e') {
                                            hasExp = true;
                                        } else {
                                            switch (str2) {
                                                case ',':
                                                    split = true;
                                                    break;
                                                case '-':
                                                    // A minus sign that does not follow an exponent starts a new number.
                                                    if (j != start && !hasExp) {
                                                        state.splitHere = true;
                                                        split = true;
                                                    }
                                                    break;
                                                case '.':
                                                    if (!hasDot) {
                                                        hasDot = true;
                                                        break;
                                                    }
                                                    // A second dot starts a new number.
                                                    state.splitHere = true;
                                                    split = true;
                                                    break;
                                                default:
                                                    break;
                                            }
                                            hasExp = false;
                                        }
                                    } else {
                                        split = true;
                                        hasExp = false;
                                    }

                                    if (split) {
                                        break;
                                    }
                                }

                                // A run of spaces, or a comma followed by a space, leaves an empty
                                // span here, which is skipped.
                                if (start < j) {
                                    vals[i] = Float.parseFloat(subString.substring(start, j));
                                    ++i;
                                }

                                // A comma or space is consumed. A minus or a second dot begins the
                                // next number, so j stays on it; "0.5.5" therefore yields 0.5 and
                                // .5.
                                if (!state.splitHere) {
                                    ++j;
                                }

                                start = j;
                                split = false;
                            }
                            values = Arrays.copyOf(vals, i);
                        } catch (final NumberFormatException e) {
                            // A bad number is reported together with its chunk. This is thrown
                            // before the appendTo try below, so it is not wrapped a second time.
                            throw new RuntimeException(StringFormatter.wrap("error in parsing \"", subString, "\""), e);
                        }
                    } else {
                        values = new float[0];
                    }

                    final char command = subString.charAt(0);
                    segmentList.add(new PathSegment(command, values));
                }

                last = idx;
            }

            // A one-letter command at the very end, such as the z in "M1 2z", or a string that is
            // a single letter, leaves idx one past last when the loop exits. It is added here with
            // no numbers.
            if(1 == idx - last && last < pathString.length()) {
                final char command = pathString.charAt(last);
                segmentList.add(new PathSegment(command, new float[0]));
            }
            segments = (PathSegment[]) segmentList.toArray(new PathSegment[segmentList.size()]);
        }

        if (segments != null) {
            try {
                PathSegment.appendTo(segments, path);
                return path;
            } catch (final RuntimeException e) {
                throw new RuntimeException(StringFormatter.concat("Error in parsing ", pathString), e);
            }
        } else {
            return null;
        }
    }

    /**
     * Maps an 8-bit sRGB channel to linear light on a 0–100 scale. Channel 10 gives 0.0392, which
     * is under 0.04045, so the result is 0.0392 / 12.92 * 100 ≈ 0.30. Channel 255 gives 100.
     */
    public static float srgbToLinear(final int channel) {
        final float decimal = (float) channel / 255.0F;
        final float linearPerChannel = decimal <= 0.04045F ? decimal / 12.92F : (float) Math.pow((double) ((decimal + 0.055F) / 1.055F), (double) 2.4F);
        return linearPerChannel * 100.0F;
    }

    /**
     * Stores a copy of the text and the selection bounds in the editor's extras, creating the
     * Bundle if none exists. A null text is stored as a null value rather than removing an earlier
     * entry.
     */
    public static void setSurroundingText(final EditorInfo editorInfo, final CharSequence text, final int selHead, final int selEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }

        final SpannableStringBuilder copy = text != null ? new SpannableStringBuilder(text) : null;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", copy);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selHead);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd);
    }

    /**
     * Converts a lightness of 50 to luminance on a 0–100 scale: (66 / 116)^3 ≈ 0.1842, and times
     * 100 that gives about 18.42.
     */
    public static float labLuminanceThreshold() {
        return (float) Math.pow((50.0F + 16.0) / 116.0, 3.0) * 100.0F;
    }

    /**
     * A new main-looper Handler is created on each call, and onResult runs later on the main
     * thread, after this method has returned.
     */
    public void notifyResultOnMainThread(final int result) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> onResult(result));
    }

    public void notifyTypefaceOnMainThread(final Typeface typeface) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new androidx.appcompat.app.m0_2(2, this, typeface));
    }

    public abstract void onResult(int result);

    public abstract void onTypefaceLoaded(Typeface typeface);

}
