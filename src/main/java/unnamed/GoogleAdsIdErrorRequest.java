/*
 * Value object serialized by Gson under the keys name, errorCode and message. Equality compares
 * all three fields with null-tolerant checks, and hashCode combines the same fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class GoogleAdsIdErrorRequest {

  @SerializedName("name")
  private final String name;

  @SerializedName("errorCode")
  private final Integer errorCode;

  @SerializedName("message")
  private final String message;

  public GoogleAdsIdErrorRequest(final String name, final Integer errorCode, final String message) {
    super();
    this.name = name;
    this.errorCode = errorCode;
    this.message = message;
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof GoogleAdsIdErrorRequest)) return false;
    final GoogleAdsIdErrorRequest otherObj = (GoogleAdsIdErrorRequest) other;
    if (!Intrinsics.areEqual(this.name, otherObj.name)) return false;
    if (!Intrinsics.areEqual(this.errorCode, otherObj.errorCode)) return false;
    if (!Intrinsics.areEqual(this.message, otherObj.message)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int hash = this.name.hashCode();
    // Uses the usual multiply-by-31 combination, where a null errorCode or message adds 0. Two
    // objects that are equal therefore get the same hash.
    hash = hash * 31 + (this.errorCode == null ? 0 : this.errorCode.hashCode());
    hash = hash * 31 + (this.message == null ? 0 : this.message.hashCode());
    return hash;
  }

  @Override
  public String toString() {
    return "GoogleAdsIdErrorRequest"
        + "(name=" + this.name + ", "
        + "errorCode=" + this.errorCode + ", "
        + "message=" + this.message + ")";
  }
}
