/*
 * Holds the pointHashedId and placeName arguments and converts them to and from a Bundle or a
 * SavedStateHandle. Every conversion in the companion maps a missing or null value to the empty
 * string, so instances built through it never hold null fields. Equality, hashing and toString all
 * cover both fields.
 */
package unnamed;

import android.os.Bundle;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import androidx.core.os.BundleKt;
import androidx.lifecycle.SavedStateHandle;

public final class CommentComposerArgs {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads both keys from the handle and substitutes "" for any absent or null entry. A
         * stored value of another type fails the String cast with ClassCastException.
         */
        public final CommentComposerArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
            String pointHashedId;
            String placeName;
            return new CommentComposerArgs((pointHashedId = (String) savedStateHandle.get("pointHashedId")) == null ? "" : pointHashedId,
                    (placeName = (String) savedStateHandle.get("placeName")) == null ? "" : placeName);
        }

        public Companion() {
        }


        /**
         * Does the same mapping as fromSavedStateHandle, but from a Bundle. getString returns null
         * for a missing key, and that null becomes "".
         */
        public final CommentComposerArgs fromBundle(Bundle bundle) {
            String pointHashedId;
            String placeName;
            return new CommentComposerArgs((pointHashedId = bundle.getString("pointHashedId")) == null ? "" : pointHashedId,
                    (placeName = bundle.getString("placeName")) == null ? "" : placeName);
        }

        /**
         * Builds a two-entry Bundle under the same keys that fromBundle reads, storing null inputs
         * as "". A round trip therefore gives args equal to the non-null inputs.
         */
        public final Bundle toBundle(String pointHashedId, String placeName) {
            String pointHashedIdValue = pointHashedId == null ? "" : pointHashedId;
            if (placeName == null) {
                placeName = "";
            }
            return BundleKt.bundleOf(TuplesKt.to("pointHashedId", pointHashedIdValue), TuplesKt.to("placeName", placeName));
        }
    }

    public final String pointHashedId;
    public final String placeName;

    public CommentComposerArgs(String pointHashedId, String placeName) {
        this.pointHashedId = pointHashedId;
        this.placeName = placeName;
    }

    public final String getPlaceName() {
        return this.placeName;
    }

    public final String getPointHashedId() {
        return this.pointHashedId;
    }

    /**
     * Both this field and Companion hold stateless Companion instances, so the factory methods
     * behave the same through either one.
     */
    public static final Companion companion = new Companion(null);

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommentComposerArgs)) {
            return false;
        }
        CommentComposerArgs otherCommentComposerArgs = (CommentComposerArgs) other;
        if (!Intrinsics.areEqual(this.pointHashedId, otherCommentComposerArgs.pointHashedId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.placeName, otherCommentComposerArgs.placeName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Multiplies the first hash by 31 and adds the second. Both fields must be non-null here,
        // which the companion factories guarantee.
        return (this.pointHashedId.hashCode() * 31) + this.placeName.hashCode();
    }

    public String toString() {
        return "CommentComposerArgs(pointHashedId=" + this.pointHashedId + ", placeName=" + this.placeName + ")";
    }
}
