/*
 * Stand-in for VectorMaster's PathModel (com.sdsmdg.harjot.vectormaster.models), a library that no
 * registry serves. One <path> of the vector drawable that VectorMasterView draws: its colour can be
 * read and changed (AudioProgressBarController recolours the bars), updatePaint() applies it.
 * Written from the app's calls, not from the library's source.
 */
package com.sdsmdg.harjot.vectormaster.models;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Canvas;

public class PathModel {

    private final String name;
    private final Path path;
    private final Path scaledPath = new Path();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int fillColor;
    private int strokeColor;
    private final float strokeWidth;
    private final float fillAlpha;
    private final float strokeAlpha;
    private float scale = 1f;

    /** Made by VectorMasterView from one parsed path; path is in the group's viewport space. */
    public PathModel(String name, Path path, int fillColor, int strokeColor, float strokeWidth,
                     float fillAlpha, float strokeAlpha) {
        this.name = name;
        this.path = path;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.fillAlpha = fillAlpha;
        this.strokeAlpha = strokeAlpha;
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        updatePaint();
    }

    public String getName() {
        return name;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    /** Applies the colours (and the stroke width at the current scale) to the paints. */
    public void updatePaint() {
        fillPaint.setColor(withAlpha(fillColor, fillAlpha));
        strokePaint.setColor(withAlpha(strokeColor, strokeAlpha));
        strokePaint.setStrokeWidth(strokeWidth * scale);
    }

    /** Maps the path from viewport space to view pixels. */
    public void transform(Matrix matrix, float scale) {
        this.scale = scale;
        scaledPath.reset();
        path.transform(matrix, scaledPath);
        updatePaint();
    }

    public void draw(Canvas canvas) {
        if (Color.alpha(fillPaint.getColor()) != 0) {
            canvas.drawPath(scaledPath, fillPaint);
        }
        if (strokeWidth > 0f && Color.alpha(strokePaint.getColor()) != 0) {
            canvas.drawPath(scaledPath, strokePaint);
        }
    }

    private static int withAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * Math.max(0f, Math.min(1f, alpha)));
        return (color & 0x00FFFFFF) | (a << 24);
    }
}
