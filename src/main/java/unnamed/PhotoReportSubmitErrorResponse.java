/*
 * Gson-mapped error body whose JSON field errorMessage is stored as message, with value equality,
 * hashing and toString over that single nullable field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

public final class PhotoReportSubmitErrorResponse {
    @SerializedName("errorMessage")
    private final String message;

    /**
     * Kotlin default-argument constructor: when bit 0 of mask is set, the message is replaced by
     * null. The no-arg constructor passes mask 1, so it yields a null message.
     */
    public PhotoReportSubmitErrorResponse(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : message);
    }

    public final String getMessage() {
        return this.message;
    }

    public PhotoReportSubmitErrorResponse(String message) {
        this.message = message;
    }

    public PhotoReportSubmitErrorResponse() {
        this(null, 1, null);
    }

    public boolean equals(Object other) {
        return this == other ? true : (!(other instanceof PhotoReportSubmitErrorResponse) ? false : Intrinsics.areEqual(this.message, ((PhotoReportSubmitErrorResponse)other).message));
    }

    public int hashCode() {
        // A null message hashes to 0, which is consistent with equals treating two null messages
        // as equal.
        return this.message == null ? 0 : this.message.hashCode();
    }

    public String toString() {
        return "PhotoReportSubmitErrorResponse(message=" + this.message + ")";
    }
}
