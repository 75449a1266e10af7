/*
 * Turns streamed JSON values into Android PointF points, colour ints and floats. parsePoint
 * branches on the next token's kind (NUMBER, BEGIN_ARRAY or BEGIN_OBJECT) and hands off to the
 * matching method, and every coordinate is multiplied by the scale f. Elements left over after the
 * ones used are passed to V() until the reader reports no more.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PointParser {
    /**
     * parseObjectPoint takes result 0 from g() as x and 1 as y, matching this order; any other
     * result goes to i() and V().
     */
    public static final s5a.a XY_KEYS = s5a.a.a("x", "y");

    public static PointF parseArrayPoint(s5a reader, float f) throws IOException {
        reader.y();
        float nextDouble = (float) reader.nextDouble();
        float nextDouble2 = (float) reader.nextDouble();
        while (reader.e() != s5a.b.END_ARRAY) {
            reader.V();
        }
        reader.x();
        // With input [2, 3] and f = 0.5, this gives PointF(1.0, 1.5).
        return new PointF(nextDouble * f, nextDouble2 * f);
    }

    public static PointF parseNumberPoint(s5a reader, float f) throws IOException {
        float nextDouble = (float) reader.nextDouble();
        float nextDouble2 = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.V();
        }
        return new PointF(nextDouble * f, nextDouble2 * f);
    }

    public static PointF parseObjectPoint(s5a reader, float f) throws IOException {
        reader.w();
        // A key that never appears leaves its coordinate at 0.
        float f2 = 0.0f;
        float f3 = 0.0f;
        while (reader.hasNext()) {
            int g = reader.g(XY_KEYS);
            if (g == 0) {
                f2 = parseFloat(reader);
            } else if (g != 1) {
                reader.i();
                reader.V();
            } else {
                f3 = parseFloat(reader);
            }
        }
        reader.F();
        return new PointF(f2 * f, f3 * f);
    }

    public static int parseColor(s5a reader) throws IOException {
        reader.y();
        // Channels are fractions scaled by 255 and truncated, so 0.5 becomes 127. Alpha is always
        // 255, and a fourth value does not affect the result.
        int nextDouble = (int) (reader.nextDouble() * 255.0d);
        int nextDouble2 = (int) (reader.nextDouble() * 255.0d);
        int nextDouble3 = (int) (reader.nextDouble() * 255.0d);
        while (reader.hasNext()) {
            reader.V();
        }
        reader.x();
        return Color.argb(255, nextDouble, nextDouble2, nextDouble3);
    }

    public static PointF parsePoint(s5a reader, float f) throws IOException {
        switch (reader.e()) {
            case NUMBER:
                return parseNumberPoint(reader, f);
            case BEGIN_ARRAY:
                return parseArrayPoint(reader, f);
            case BEGIN_OBJECT:
                return parseObjectPoint(reader, f);
            // Any other token leads to a wy1.a call, and if that returns, the result is null,
            // which parsePointList would then add to its list.
            default:
                wy1.a("Unknown point starts with ", reader.e());
                return null;
        }
    }

    public static List<PointF> parsePointList(s5a reader, float f) throws IOException {
        List<PointF> arrayList = new ArrayList<>();
        reader.y();
        // Each inner point must start with BEGIN_ARRAY; the loop stops at the first token that
        // does not.
        while (reader.e() == s5a.b.BEGIN_ARRAY) {
            reader.y();
            arrayList.add(parsePoint(reader, f));
            reader.x();
        }
        reader.x();
        return arrayList;
    }

    public static float parseFloat(s5a reader) throws IOException {
        s5a.b e = reader.e();
        switch (e) {
            case NUMBER:
                return (float) reader.nextDouble();
            // For an array, only the first number is returned and the rest go to V().
            case BEGIN_ARRAY:
                reader.y();
                float nextDouble = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.V();
                }
                reader.x();
                return nextDouble;
            // Any other token gives 0.0 if bz4.a returns.
            default:
                bz4.a("Unknown value for token of type ", e);
                return 0.0f;
        }
    }
}
