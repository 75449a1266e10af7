/*
 * Adapts PointParser to the ovm interface. One shared instance passes the reader and scale
 * straight to PointParser.parsePoint.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public class PointFParser2 implements ovm<PointF> {
    public static final PointFParser2 INSTANCE = new PointFParser2();

    @Override public PointF a(s5a reader, float scale) throws IOException {
        return PointParser.parsePoint(reader, scale);
    }
}
