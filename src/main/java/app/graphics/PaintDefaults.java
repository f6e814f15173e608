/*
 * Holds the default stroke cap, stroke join and path fill type as shared constants.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.Path;

public abstract class PaintDefaults {

    public final static Paint.Cap    defaultStrokeCap   = Paint.Cap    .BUTT;
    public final static Paint.Join   defaultStrokeJoin  = Paint.Join   .MITER;
    /**
     * WINDING fills regions with a nonzero winding count.
     */
    public final static Path.FillType defaultFillType   = Path.FillType.WINDING;
}
