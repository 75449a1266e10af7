package unnamed;

import android.content.Context;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScreenUtils2 {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isLandscape(Context context) {
            // 2 is Configuration.ORIENTATION_LANDSCAPE.
            return context.getResources().getConfiguration().orientation == 2;
        }

        public final boolean isLargeScreen(Context context) {
            // 15 is SCREENLAYOUT_SIZE_MASK and 3 is SCREENLAYOUT_SIZE_LARGE, so both large and
            // extra-large screens count.
            return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
        }

        public Companion() {
        }
    }
}
