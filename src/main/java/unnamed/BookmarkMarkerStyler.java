/*
 * Builds the map marker style for a bookmark from its type name. createMarkerStyle passes the name
 * to locationKindFor, which finds the matching BookmarkType and looks up its ordinal in the
 * WhenMappings table to get a LocationKind. It then reads the current SkinInfo from iconSource's
 * observed state, takes that skin's style for the kind, and has bitmapFactory render it. The
 * bitmap goes into a MarkerStyle with a fixed size and anchor.
 */
package unnamed;

import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.MarkerStyleBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BookmarkMarkerStyler {

    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    public final BitmapProvider bitmapFactory;
    public final SearchHistoryStore iconSource;

    public BookmarkMarkerStyler(BitmapProvider bitmapFactory, SearchHistoryStore iconSource) {
        this.bitmapFactory = bitmapFactory;
        this.iconSource = iconSource;
    }

    /**
     * Matches name exactly against enum constant names. A null or unknown name, or a constant with
     * no mapping, yields BOOKMARK_PIN1.
     */
    public final LocationKind locationKindFor(String name) {
        BookmarkType type = null;
        for (BookmarkType candidate : BookmarkType.getEntries()) {
            if (Intrinsics.areEqual(candidate.name(), name)) {
                type = candidate;
                break;
            }
        }
        // Any slot not set in WhenMappings holds 0 and so falls through to BOOKMARK_PIN1, the same
        // result as an unknown name. For example, WORK has slot value 2 and yields BOOKMARK_WORK.
        return type == null ? LocationKind.BOOKMARK_PIN1 : WhenMappings.$EnumSwitchMapping$0[type.ordinal()] == 1 ? LocationKind.BOOKMARK_HOME : WhenMappings.$EnumSwitchMapping$0[type.ordinal()] == 2 ? LocationKind.BOOKMARK_WORK : WhenMappings.$EnumSwitchMapping$0[type.ordinal()] == 3 ? LocationKind.BOOKMARK_PIN2 : WhenMappings.$EnumSwitchMapping$0[type.ordinal()] == 4 ? LocationKind.BOOKMARK_PIN3 : WhenMappings.$EnumSwitchMapping$0[type.ordinal()] == 5 ? LocationKind.BOOKMARK_PIN4 : LocationKind.BOOKMARK_PIN1;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final MarkerStyle createMarkerStyle(String typeName) {
        MarkerStyleBuilder markerStyleBuilder = new MarkerStyleBuilder();
        markerStyleBuilder.setSize(20.0f);
        // The skin is read when this method is called. A style built earlier keeps the bitmap of
        // the skin that was current then, so a skin change needs a new call. The state's value
        // must be a SkinInfo or the cast throws.
        markerStyleBuilder.setBitmap(this.bitmapFactory.createMarker(((SkinInfo) this.iconSource.observeState().getValue()).styleFor(locationKindFor(typeName))));
        markerStyleBuilder.setAnchorPoint(0.0f, -1.0f);
        return markerStyleBuilder.buildStyle();
    }

    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // The array is sized to the number of constants, so every ordinal is in range, and
            // unset slots stay 0. Each store is wrapped separately: if a constant is missing at
            // run time, the NoSuchFieldError only leaves that one slot at 0 and the class still
            // initialises.
            int[] mapping = new int[BookmarkType.values().length];
            try {
                mapping[BookmarkType.HOME.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[BookmarkType.WORK.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[BookmarkType.PIN2.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[BookmarkType.PIN3.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[BookmarkType.PIN4.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
            }
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
