/*
 * Recognizes map URIs aimed at spotlight and extracts a center point, a zoom level and a
 * bottom-sheet state from their query parameters. parseUri reports failure only for a null URI;
 * otherwise it returns Success, with each field null when its parameter is missing or unreadable.
 * The center passes through the CoordinateParser and then the MapProjection.
 */
package unnamed;

import android.net.Uri;

import java.util.Locale;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.rallevia.core.MapPos;
import kotlin.text.StringsKt;

public final class SpotlightUriParser {
    public static final Companion Companion = new Companion(null);

    public static final int MAX_RESULTS = 8;

    public final CoordinateParser parser;
    public final MapProjection converter;

    public SpotlightUriParser(CoordinateParser parser, MapProjection converter) {
        this.parser = parser;
        this.converter = converter;
    }

    public final boolean isSpotlightUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        // Matches a path segment exactly equal to 'spotlight', or an authority that contains that
        // text with case respected, so 'Spotlight' in the authority does not match.
        return uri.getPathSegments().contains("spotlight") || (uri.getAuthority() != null && StringsKt.contains(uri.getAuthority(), "spotlight", false, 2, null));
    }

    public final MapResult parseUri(Uri uri) {
        if (uri == null) {
            return new MapResult.Failed(new IllegalArgumentException("Uri is null"));
        }
        String queryParameter = uri.getQueryParameter("state");
        String queryParameter2 = uri.getQueryParameter("center");
        String queryParameter3 = uri.getQueryParameter("zoom");
        // Each parameter is parsed on its own, so a bad center does not stop zoom and state from
        // being read.
        MapPos mapPointParseCenter = parseCenter(queryParameter2);
        Float fParseZoom = parseZoom(queryParameter3);
        return new MapResult.Success(mapPointParseCenter, fParseZoom, parseState(queryParameter));
    }

    public final MapPos parseCenter(String str) {
        try {
            // parse does not declare CoordinateException, this lets it be caught
            if (false) {
                throw (CoordinateException) null;
            }
            return this.converter.toPoint(this.parser.parse(str));
        } catch (CoordinateException unused) {
            return null;
        }
    }

    public final Float parseZoom(String str) {
        if (str != null) {
            return FloatUtils.parseFloatOrNull(str);
        }
        return null;
    }

    public final MapBottomSheetState parseState(String str) {
        String lowerCase;
        // Locale.ROOT keeps the lowercase mapping independent of the device language.
        if (str == null || (lowerCase = str.toLowerCase(Locale.ROOT)) == null) {
            lowerCase = null;
        }
        // 'FULL' and 'Full' both give FULL; any other value, including null, gives null.
        if (Intrinsics.areEqual(lowerCase, "full")) {
            return MapBottomSheetState.FULL;
        }
        if (Intrinsics.areEqual(lowerCase, "half")) {
            return MapBottomSheetState.HALF;
        }
        return null;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

    }
}
