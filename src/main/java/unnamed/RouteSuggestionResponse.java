/*
 * Gson-mapped route suggestion payload with restrictions, a message, a reduced time and a header
 * message, exposed through getters only. toString, equals and hashCode all cover the same four
 * fields in declaration order.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class RouteSuggestionResponse {

  @SerializedName("activeRestrictions")
  private List<ActiveRestriction> activeRestrictions;

  @SerializedName("message")
  private String message;

  @SerializedName("reducedTime")
  private long reducedTime;

  @SerializedName("headerMessage")
  private String headerMessage;

  public final List<ActiveRestriction> getActiveRestrictions() {
    return this.activeRestrictions;
  }

  public final String getHeaderMessage() {
    return this.headerMessage;
  }

  public final String getMessage() {
    return this.message;
  }

  public final long getReducedTime() {
    return this.reducedTime;
  }

  @Override
  public String toString() {
    return "RouteSuggestionResponse(activeRestrictions=" + this.activeRestrictions + ", message=" + this.message + ", reducedTime=" + this.reducedTime + ", headerMessage=" + this.headerMessage + ")";
  }

  @Override
  public int hashCode() {
    int restrictionsHash = this.activeRestrictions.hashCode();
    int messageHash = this.message == null ? 0 : this.message.hashCode();

    // Combines the fields with the usual multiply-by-31 chain; Long.hashCode folds the two 32-bit
    // halves of reducedTime, and a null string contributes 0.
    return ((restrictionsHash * 31 + messageHash) * 31 + Long.hashCode(this.reducedTime)) * 31 + (this.headerMessage != null ? this.headerMessage.hashCode() : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof RouteSuggestionResponse)) {
      return false;
    } else {
      RouteSuggestionResponse response = (RouteSuggestionResponse) other;
      if (!Intrinsics.areEqual(this.activeRestrictions, response.activeRestrictions)) {
        return false;
      } else if (!Intrinsics.areEqual(this.message, response.message)) {
        return false;
      } else if (this.reducedTime != response.reducedTime) {
        return false;
      } else {
        return Intrinsics.areEqual(this.headerMessage, response.headerMessage);
      }
    }
  }
}
