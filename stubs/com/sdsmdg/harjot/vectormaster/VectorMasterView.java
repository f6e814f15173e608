/*
 * Stand-in for VectorMaster's VectorMasterView (com.sdsmdg.harjot.vectormaster), a library that no
 * registry serves. A View that reads the vector drawable named by its vector_src attribute (the
 * <vector>, <group> transforms and <path>s with pathData, fill and stroke), draws it scaled to fit
 * the view, and hands out each named path so that callers can recolour it
 * (getPathModelByName). Written from the app's calls and layouts, not from the library's source.
 */
package com.sdsmdg.harjot.vectormaster;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;

import androidx.core.graphics.PathParser;

import com.sdsmdg.harjot.vectormaster.models.PathModel;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

public class VectorMasterView extends View {

    private static final int[] VECTOR_ATTRS = sorted(android.R.attr.width, android.R.attr.height,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight);
    private static final int[] GROUP_ATTRS = sorted(android.R.attr.rotation, android.R.attr.pivotX,
            android.R.attr.pivotY, android.R.attr.scaleX, android.R.attr.scaleY,
            android.R.attr.translateX, android.R.attr.translateY);
    private static final int[] PATH_ATTRS = sorted(android.R.attr.name, android.R.attr.pathData,
            android.R.attr.fillColor, android.R.attr.strokeColor, android.R.attr.strokeWidth,
            android.R.attr.fillAlpha, android.R.attr.strokeAlpha);

    private final List<PathModel> paths = new ArrayList<>();
    private float intrinsicWidth;
    private float intrinsicHeight;
    private float viewportWidth;
    private float viewportHeight;

    public VectorMasterView(Context context) {
        this(context, null);
    }

    public VectorMasterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VectorMasterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int resId = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("vector_src".equals(attrs.getAttributeName(i))) {
                    resId = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        if (resId != 0) {
            load(resId);
        }
    }

    /** The path named name in the drawable, or null when it has none. */
    public PathModel getPathModelByName(String name) {
        for (PathModel model : paths) {
            if (name != null && name.equals(model.getName())) {
                return model;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(Math.round(intrinsicWidth), widthMeasureSpec),
                resolveSize(Math.round(intrinsicHeight), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (viewportWidth <= 0f || viewportHeight <= 0f) {
            return;
        }
        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(width / viewportWidth, height / viewportHeight);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(getPaddingLeft() + (width - viewportWidth * scale) / 2f,
                getPaddingTop() + (height - viewportHeight * scale) / 2f);
        for (PathModel model : paths) {
            model.transform(matrix, scale);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (PathModel model : paths) {
            model.draw(canvas);
        }
    }

    private void load(int resId) {
        // Each path is first mapped by the transforms of the groups around it, innermost first;
        // the scale to the view's size comes later, in onSizeChanged.
        Deque<Matrix> groups = new ArrayDeque<>();
        groups.push(new Matrix());
        List<Matrix> pathGroups = new ArrayList<>();
        try (XmlResourceParser parser = getResources().getXml(resId)) {
            AttributeSet set = Xml.asAttributeSet(parser);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    switch (parser.getName()) {
                        case "vector":
                            readVector(set);
                            break;
                        case "group":
                            groups.push(readGroup(set, groups.peek()));
                            break;
                        case "path":
                            PathModel model = readPath(set, groups.peek());
                            if (model != null) {
                                paths.add(model);
                            }
                            break;
                        // Elements other than vector, group and path, such as clip-path, are
                        // skipped in this stub, whereas the library also reads clip-path and clips
                        // the paths of its group with it.
                        default:
                            break;
                    }
                } else if (event == XmlPullParser.END_TAG && "group".equals(parser.getName())) {
                    groups.pop();
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read vector drawable " + resId, e);
        }
    }

    private void readVector(AttributeSet set) {
        TypedArray a = getContext().obtainStyledAttributes(set, VECTOR_ATTRS);
        try {
            intrinsicWidth = a.getDimension(index(VECTOR_ATTRS, android.R.attr.width), 0f);
            intrinsicHeight = a.getDimension(index(VECTOR_ATTRS, android.R.attr.height), 0f);
            viewportWidth = a.getFloat(index(VECTOR_ATTRS, android.R.attr.viewportWidth), intrinsicWidth);
            viewportHeight = a.getFloat(index(VECTOR_ATTRS, android.R.attr.viewportHeight), intrinsicHeight);
        } finally {
            a.recycle();
        }
    }

    private Matrix readGroup(AttributeSet set, Matrix parent) {
        TypedArray a = getContext().obtainStyledAttributes(set, GROUP_ATTRS);
        try {
            float pivotX = a.getFloat(index(GROUP_ATTRS, android.R.attr.pivotX), 0f);
            float pivotY = a.getFloat(index(GROUP_ATTRS, android.R.attr.pivotY), 0f);
            Matrix matrix = new Matrix();
            matrix.postTranslate(-pivotX, -pivotY);
            matrix.postScale(a.getFloat(index(GROUP_ATTRS, android.R.attr.scaleX), 1f),
                    a.getFloat(index(GROUP_ATTRS, android.R.attr.scaleY), 1f));
            matrix.postRotate(a.getFloat(index(GROUP_ATTRS, android.R.attr.rotation), 0f));
            matrix.postTranslate(pivotX + a.getFloat(index(GROUP_ATTRS, android.R.attr.translateX), 0f),
                    pivotY + a.getFloat(index(GROUP_ATTRS, android.R.attr.translateY), 0f));
            matrix.postConcat(parent);
            return matrix;
        } finally {
            a.recycle();
        }
    }

    private PathModel readPath(AttributeSet set, Matrix group) {
        TypedArray a = getContext().obtainStyledAttributes(set, PATH_ATTRS);
        try {
            String pathData = a.getString(index(PATH_ATTRS, android.R.attr.pathData));
            if (pathData == null) {
                return null;
            }
            Path path = PathParser.createPathFromPathData(pathData);
            path.transform(group);
            // Only name, pathData, colours, stroke width and alphas are read in this stub; the
            // library also reads the trim, fill type and stroke cap and join attributes.
            return new PathModel(a.getString(index(PATH_ATTRS, android.R.attr.name)), path,
                    a.getColor(index(PATH_ATTRS, android.R.attr.fillColor), 0),
                    a.getColor(index(PATH_ATTRS, android.R.attr.strokeColor), 0),
                    a.getFloat(index(PATH_ATTRS, android.R.attr.strokeWidth), 0f),
                    a.getFloat(index(PATH_ATTRS, android.R.attr.fillAlpha), 1f),
                    a.getFloat(index(PATH_ATTRS, android.R.attr.strokeAlpha), 1f));
        } finally {
            a.recycle();
        }
    }

    private static int[] sorted(int... attrs) {
        int[] copy = attrs.clone();
        Arrays.sort(copy);
        return copy;
    }

    private static int index(int[] attrs, int attr) {
        return Arrays.binarySearch(attrs, attr);
    }
}
