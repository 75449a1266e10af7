/*
 * Turns integer stroke cap and join codes into Android Paint enums by testing each code against
 * three Companion constants in turn. A code that matches none gets the default: BUTT for caps and
 * MITER for joins.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintStyleMapper {
    public static final Paint.Cap toStrokeCap(int $this$toStrokeCap) {
        StrokeCap.Companion companion = StrokeCap.Companion;
        return StrokeCap.e($this$toStrokeCap, companion.a()) ? Paint.Cap.BUTT : StrokeCap.e($this$toStrokeCap, companion.b()) ? Paint.Cap.ROUND : StrokeCap.e($this$toStrokeCap, companion.c()) ? Paint.Cap.SQUARE : Paint.Cap.BUTT;
    }

    public static final Paint.Join toStrokeJoin(int $this$toStrokeJoin) {
        StrokeJoin.Companion companion = StrokeJoin.Companion;
        return StrokeJoin.e($this$toStrokeJoin, companion.b()) ? Paint.Join.MITER : StrokeJoin.e($this$toStrokeJoin, companion.c()) ? Paint.Join.ROUND : StrokeJoin.e($this$toStrokeJoin, companion.a()) ? Paint.Join.BEVEL : Paint.Join.MITER;
    }
}
