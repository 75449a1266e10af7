/*
 * Collects shared values for view code: boxed numbers, scale and size floats, reusable geometry
 * and paint objects, a one-pixel placeholder bitmap and a fixed text, all created when the
 * interface is initialized.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

/**
 * Fields here are implicitly public static final. The PointF, Path and ScaleXY objects are single
 * shared mutable instances, so changing one changes it for every user.
 */
public interface ViewConstants {
    /**
     * These are boxed values, so == compares identity. That happens to work for these small cached
     * Integers but is not reliable for the Float fields below, so compare with equals or unbox
     * first.
     */
    Integer ONE = 1;
    Integer TWO = 2;
    Integer THREE = 3;
    Integer FOUR = 4;
    Integer FIVE = 5;

    PointF START_POINT = new PointF();
    PointF END_POINT = new PointF();

    Float TITLE_SIZE = 15.0f;
    Float SUBTITLE_SIZE = 16.0f;
    Float CAPTION_SIZE = 17.0f;

    PointF TOP_POINT = new PointF();
    PointF BOTTOM_POINT = new PointF();
    Float ZERO_FLOAT = 0.0f;

    PointF ORIGIN_POINT = new PointF();
    ScaleXY DEFAULT_HOLDER = new ScaleXY();

    Float SCALE_ONE = 1.0f;
    Float SCALE_ONE_ONE = 1.1f;
    Float SCALE_ONE_TWO = 1.2f;
    Float SCALE_ONE_THREE = 1.3f;

    /**
     * Holds 0.0f, the very object in ZERO_FLOAT, and not Float.MIN_VALUE, which is the smallest
     * positive float.
     */
    Float MIN_VALUE = ZERO_FLOAT;
    Float MIN_VALUE_ALIAS = MIN_VALUE;

    Float TWO_FLOAT = 2.0f;
    Float THREE_FLOAT = 3.0f;
    Float FOUR_FLOAT = 4.0f;
    Float FIVE_FLOAT = 5.0f;
    Float SIX_FLOAT = 6.0f;
    Float SEVEN_FLOAT = 7.0f;
    Float EIGHT_FLOAT = 8.0f;
    Float NINE_FLOAT = 9.0f;
    Float TEN_FLOAT = 10.0f;
    Float ELEVEN_FLOAT = 11.0f;
    Float TWELVE_FLOAT = 12.0f;
    Float TWELVE_POINT_ONE_FLOAT = 12.1f;
    Float THIRTEEN_FLOAT = 13.0f;
    Float FOURTEEN_FLOAT = 14.0f;

    Float TITLE_SIZE_ALIAS = TITLE_SIZE;
    Float SUBTITLE_SIZE_ALIAS = SUBTITLE_SIZE;
    Float CAPTION_SIZE_ALIAS = CAPTION_SIZE;
    Float EIGHTEEN_FLOAT = 18.0f;

    ColorFilter COLOR_FILTER = new ColorFilter();
    Integer[] EMPTY_ARRAY = new Integer[0];
    Typeface DEFAULT_TYPEFACE = Typeface.DEFAULT;
    /**
     * A 1×1 alpha-only bitmap allocated during interface initialization and held for as long as
     * the interface stays loaded.
     */
    Bitmap PLACEHOLDER_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    CharSequence DYNAMIC_TEXT = dynamicText();
    Path DEFAULT_PATH = new Path();
    static CharSequence dynamicText() {
        return "dynamic_text";
    }

}
