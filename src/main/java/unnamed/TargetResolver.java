/*
 * Maps a route result or a selected chip to a ChipAction. A link string becomes plain Text only
 * when extractPlainValue can take a value from a default-kind deep link that has no query,
 * fragment or path. Otherwise it becomes a Link that carries the original string and a fallback
 * title.
 */
package unnamed;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class TargetResolver {
    public static final ChipAction resolveTarget(RouteResult2 routeResult, String str) {
        // The default result shows the caller's string as text and the empty result maps to None;
        // any other subtype falls through to Stubs.fail.
        if (Intrinsics.areEqual(routeResult, RouteResult2.DefaultRouteResult.INSTANCE)) {
            return new ChipAction.Text(str);
        }
        if (routeResult instanceof RouteResult2.SummaryText) {
            return resolveOrFallback(((RouteResult2.SummaryText) routeResult).getText(), str);
        } else if (Intrinsics.areEqual(routeResult, RouteResult2.EmptyRouteResult.INSTANCE)) {
            return ChipAction.None.INSTANCE;
        } else {
            Stubs.fail();
            return null;
        }
    }

    public static final ChipAction resolveOrFallback(String str, String str2) {
        String extractPlainValue = extractPlainValue(str);
        if (extractPlainValue != null) {
            return new ChipAction.Text(extractPlainValue);
        }
        // Example: a deep link that has a path yields Link(str, str2) rather than Text.
        return new ChipAction.Link(str, str2);
    }

    public static final String extractPlainValue(String str) {
        ParsedLink.Valid valid;
        Uri parse = Uri.parse(str);
        // Links of any other kind are never unwrapped, so resolveOrFallback turns them into a
        // Link.
        if (UriKind.Companion.fromUri(parse) != UriKind.DEFAULT) {
            return null;
        }
        DeepLinkParser parser = DeepLinkParser.INSTANCE;
        ParsedLink parsedLink = parser.parse(parse);
        if (parsedLink instanceof ParsedLink.Valid) {
            valid = (ParsedLink.Valid) parsedLink;
        } else {
            valid = null;
        }
        if (valid == null) {
            return null;
        }
        // The value is used only when no other part of the link is present
        boolean z = true;
        if (valid.getQueryState() != ParsedLink.QueryState.ABSENT || valid.getFragmentState() != ParsedLink.FragmentState.ABSENT || valid.getPathState() != ParsedLink.PathState.ABSENT) {
            z = false;
        }
        String value = valid.getValue();
        if (value == null || !z) {
            return null;
        }
        return value;
    }

    public static final ChipAction resolveMessage(SelectedChip selectedChip) {
        String deepLink = selectedChip.getDeepLink();
        if (deepLink != null) {
            ChipAction action = resolveOrFallback(deepLink, selectedChip.getTitle());
            if (action != null) {
                return action;
            }
        }
        // A chip without a deep link is shown as its title text.
        return new ChipAction.Text(selectedChip.getTitle());
    }
}
