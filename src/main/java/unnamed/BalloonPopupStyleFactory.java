/*
 * Builds a balloon popup style for a LocationState. createPopupStyle asks PopupContent.factory for
 * the state's string, color and size resources and resolves them through the Context.
 * buildPopupStyle then draws the string into a bitmap with the typeface FontLoader returns for
 * FontStyle.BOLD_FD. createStyleBuilder places that bitmap in a rounded, stroked balloon with
 * spring animations. The class keeps no state; INSTANCE only lets the static entry point reach the
 * instance methods.
 */
package unnamed;

import android.content.Context;

import com.rallevia.graphics.Bitmap;
import com.rallevia.graphics.Color;
import com.rallevia.styles.AnimationStyleBuilder;
import com.rallevia.styles.AnimationType;
import com.rallevia.styles.BalloonPopupMargins;
import com.rallevia.styles.BalloonPopupStyle;
import com.rallevia.styles.BalloonPopupStyleBuilder;
import com.rallevia.utils.BitmapUtils;
import androidx.core.content.ContextCompat;

public final class BalloonPopupStyleFactory {
    public static final BalloonPopupStyleFactory INSTANCE = new BalloonPopupStyleFactory();

    /**
     * All of the popup's look comes from resource ids in the PopupContent chosen for pinState, so
     * changing a state's appearance means changing PopupContent rather than this call.
     */
    public static final BalloonPopupStyle createPopupStyle(Context context, LocationState pinState) {
        PopupContent content = PopupContent.factory.create(pinState);
        return INSTANCE.buildPopupStyle(context, context.getString(content.getTextRes()), ContextCompat.getColor(context, content.getTextColorRes()), content.getTextSize(), ContextCompat.getColor(context, content.getFillColorRes()), ContextCompat.getColor(context, content.getStrokeColorRes()));
    }

    /**
     * Despite its name, fontName holds the display string that createPopupStyle resolved, and it
     * is what createTextBitmap draws. fontSize passes through jjm.i with the context before it
     * reaches createTextBitmap.
     */
    public final BalloonPopupStyle buildPopupStyle(Context context, String fontName, int fontColor, int fontSize, int fillColor, int strokeColor) {
        return this.createStyleBuilder(fillColor, BitmapUtils.createBitmapFromAndroidBitmap(TextBitmapFactory.createTextBitmap(fontName, jjm.i(context, fontSize), fontColor, FontLoader.getInstance().getTypeface(context, FontStyle.BOLD_FD), 0, false)), strokeColor).buildStyle();
    }

    /**
     * The body, the left area and the right area all share one Color built from fillColor, so the
     * balloon fills in a single color. Only the outline uses strokeColor, at a width of 1.
     */
    public final BalloonPopupStyleBuilder createStyleBuilder(int fillColor, Bitmap bitmap, int strokeColor) {
        BalloonPopupStyleBuilder balloonPopupStyleBuilder = new BalloonPopupStyleBuilder();
        Color color = new Color(fillColor);
        balloonPopupStyleBuilder.setColor(color);
        balloonPopupStyleBuilder.setStrokeWidth(1);
        balloonPopupStyleBuilder.setStrokeColor(new Color(strokeColor));
        balloonPopupStyleBuilder.setLeftColor(color);
        balloonPopupStyleBuilder.setRightColor(color);
        balloonPopupStyleBuilder.setCausesOverlap(true);
        balloonPopupStyleBuilder.setCornerRadius(36);
        balloonPopupStyleBuilder.setTriangleHeight(12);
        balloonPopupStyleBuilder.setTriangleWidth(10);
        // The left and right margins mirror each other, so the outer side of each area gets 8 and
        // the inner side gets 2.
        balloonPopupStyleBuilder.setLeftMargins(new BalloonPopupMargins(8, 4, 2, 4));
        balloonPopupStyleBuilder.setRightMargins(new BalloonPopupMargins(2, 4, 8, 4));
        // The text bitmap is set only as the left image; no right image is set here.
        balloonPopupStyleBuilder.setLeftImage(bitmap);
        AnimationStyleBuilder animationStyleBuilder = new AnimationStyleBuilder();
        // Size and fade share this one spring type, so both animations behave the same way.
        AnimationType animationType = AnimationType.ANIMATION_TYPE_SPRING;
        animationStyleBuilder.setSizeAnimationType(animationType);
        animationStyleBuilder.setFadeAnimationType(animationType);
        balloonPopupStyleBuilder.setAnimationStyle(animationStyleBuilder.buildStyle());
        return balloonPopupStyleBuilder;
    }
}
