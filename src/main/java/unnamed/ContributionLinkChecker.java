/*
 * Decides whether a Uri points at the contribution page, by its authority or its last path
 * segment. Instances hold no state, and getInstance builds a new one through the Companion on each
 * call.
 */
package unnamed;

import kotlin.text.StringsKt;
import android.net.Uri;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContributionLinkChecker {

    public static final Companion Companion = new Companion(null);

    /**
     * The marker argument is ignored; it only gives the Companion a distinct constructor to call
     * with null.
     */
    public ContributionLinkChecker(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final ContributionLinkChecker getInstance() {
        return Companion.create();
    }

    public final boolean isContributionUri(Uri uri) {
        // A null Uri is never a contribution link.
        if (uri == null) {
            return false;
        }
        String authority = uri.getAuthority();
        String lastPathSegment = uri.getLastPathSegment();
        // Either check is enough: the host contribution.maps.example, or a path ending in the
        // segment contribution, such as /a/contribution. Both comparisons are case-sensitive.
        return StringsKt.equals(authority, "contribution.maps.example", false)
                || StringsKt.equals(lastPathSegment, "contribution", false);
    }

    public ContributionLinkChecker() {
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ContributionLinkChecker create() {
            return new ContributionLinkChecker(null);
        }
    }
}
