/*
 * Turns an Android Drawable into a Compose Painter and provides a main-thread Handler that is
 * created lazily. rememberDrawablePainter keeps the painter in the composition and rebuilds it
 * only when the drawable changes, using cheaper painters for bitmap and color drawables. The size
 * helper maps a drawable's intrinsic dimensions to a Size, with a fallback when either dimension
 * is unknown.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.graphics.painter.BitmapPainter;
import androidx.compose.ui.graphics.painter.ColorPainter;
import androidx.compose.ui.graphics.painter.Painter;

import com.google.accompanist.drawablepainter.DrawablePainter;
import com.google.accompanist.drawablepainter.EmptyPainter;
import kotlin.jvm.functions.Function0;

public final class DrawablePainterKt {
    /**
     * LazyThreadSafetyMode.NONE creates the Handler on first access without any locking.
     */
    public static final Lazy mainHandlerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, MainHandlerFactory.instance);

    public static final class MainHandlerFactory extends Lambda<Handler> implements Function0<Handler> {
        public static final MainHandlerFactory instance = new MainHandlerFactory();

        public MainHandlerFactory() {
            super(0);
        }

        @Override
        public final Handler invoke() {
            return new Handler(Looper.getMainLooper());
        }
    }

    public static final long getIntrinsicSize(Drawable drawable) {
        return calculateIntrinsicSize(drawable);
    }

    public static final Handler getMainThreadHandler() {
        return getMainHandler();
    }

    public static final long calculateIntrinsicSize(Drawable drawable) {
        // Drawables report a negative value when they lack an intrinsic size, and either side
        // being negative selects the fallback. Example: 24 by 24 yields Size(24, 24), while a
        // width of -1 returns Size.Companion.a().
        if (drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
            return SizeKt.Size(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return Size.Companion.a();
    }

    public static final Handler getMainHandler() {
        return (Handler) mainHandlerLazy.getValue();
    }

    public static final Painter rememberDrawablePainter(Drawable drawable, Composer composer, int changed) {
        composer.startReplaceableGroup(1756822313);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1756822313, changed, -1, "com.google.accompanist.drawablepainter.rememberDrawablePainter (DrawablePainter.kt:154)");
        }
        // The inner group wraps the remember logic. It and the outer group each need a matching
        // endReplaceableGroup, so the two end calls below must stay paired with these starts.
        composer.startReplaceableGroup(1157296644);
        boolean invalid = composer.changed(drawable);
        Object remembered = composer.rememberedValue();
        // A new painter is built when the drawable differs from the one in the previous
        // composition or when nothing has been remembered yet. Otherwise the stored painter is
        // reused.
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            if (drawable == null) {
                remembered = EmptyPainter.INSTANCE;
            } else if (drawable instanceof BitmapDrawable) {
                remembered = new BitmapPainter(AndroidImageBitmap_androidKt.asImageBitmap(((BitmapDrawable) drawable).getBitmap()), 0L, 0L, 6, null);
            } else if (drawable instanceof ColorDrawable) {
                remembered = new ColorPainter(ColorKt.Color(((ColorDrawable) drawable).getColor()), null);
            } else {
                // mutate() gives this drawable its own state, so changes made while painting do
                // not reach other drawables that share its constant state.
                Drawable mutate = drawable.mutate();
                remembered = new DrawablePainter(mutate);
            }
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        Painter painter = (Painter) remembered;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return painter;
    }
}
