/*
 * Holds the messages list read from a JSON body under the "messages" key, with equality, hashing
 * and text output based on that list alone.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CommentReportSubmitErrorResponse {

    /**
     * When Gson builds this through the no-arg constructor, a body without a messages key keeps
     * the empty list set there.
     */
    @SerializedName("messages")
    private final List<String> messages;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommentReportSubmitErrorResponse)) {
            return false;
        }
        CommentReportSubmitErrorResponse other = (CommentReportSubmitErrorResponse) obj;
        // Intrinsics.areEqual accepts null on either side and otherwise uses List.equals, so both
        // order and contents must match.
        if (Intrinsics.areEqual(this.messages, other.messages)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        List<String> list = this.messages;
        // A null list hashes to 0, which agrees with equals, where two null lists count as equal.
        return list == null ? 0 : list.hashCode();
    }

    @Override
    public String toString() {
        return "CommentReportSubmitErrorResponse(messages=" + this.messages + ')';
    }

    public CommentReportSubmitErrorResponse(List<String> messages) {
        this.messages = messages;
    }

    public CommentReportSubmitErrorResponse(List messages, int defaults, DefaultConstructorMarker marker) {
        // When bit 1 of defaults is set, the list argument is ignored and CollectionsKt.emptyList() is used instead.
        this((defaults & 1) != 0 ? CollectionsKt.emptyList() : messages);
    }

    /**
     * Passes defaults 1, so messages come from CollectionsKt.emptyList() rather than staying null.
     */
    public CommentReportSubmitErrorResponse() {
        this(null, 1, null);
    }

    public final List<String> getMessages() {
        return this.messages;
    }
}
