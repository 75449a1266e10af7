/*
 * Builds line styles of a given width with round joins and arrow bitmaps at both ends.
 */
package unnamed;

import com.rallevia.graphics.Bitmap;
import com.rallevia.styles.BelrotroLineJoinType;
import com.rallevia.styles.BelrotroLineStyle;
import com.rallevia.styles.BelrotroLineStyleBuilder;

public final class LineStyleFactory {
    public final BitmapProvider assets;

    public LineStyleFactory(BitmapProvider assets) {
        this.assets = assets;
    }

    public final BelrotroLineStyle createLineStyle(float width) {
        BelrotroLineStyleBuilder builder = new BelrotroLineStyleBuilder();
        // A new arrow bitmap is requested from the provider on every call, and that one bitmap
        // serves both ends.
        Bitmap arrow = this.assets.createNumber(ResourceIds4.line_arrow);
        builder.setBeforeBitmap(arrow);
        builder.setAfterBitmap(arrow);
        builder.setWidth(width);
        builder.setLineJoinType(BelrotroLineJoinType.LINE_JOIN_TYPE_ROUND);
        return builder.buildStyle();
    }
}
