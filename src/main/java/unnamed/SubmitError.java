/*
 * Immutable error value that pairs a kind with an optional message. equals compares kinds by
 * identity and messages with null-aware equality, and hashCode counts a null message as 0.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitError {
  public final SubmitErrorKind kind;
  public final String message;

  /**
   * Default-argument bridge: when the mask has its 2 bit set, the message argument is dropped and
   * null is used. For example, mask 2 gives SubmitError(kind, null), while mask 0 keeps the
   * message.
   */
  public SubmitError(SubmitErrorKind kind, String message, int mask, DefaultConstructorMarker marker) {
    this(kind, (mask & 2) != 0 ? null : message);
  }

  public final SubmitErrorKind getKind() {
    return kind;
  }

  public final String getMessage() {
    return message;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SubmitError)) return false;
    SubmitError other = (SubmitError) o;
    if (this.kind != other.kind) return false;
    if (!Intrinsics.areEqual(this.message, other.message)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = kind.hashCode();
    result = result * 31 + (message == null ? 0 : message.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "SubmitError(kind=" + kind + ", message=" + message + ")";
  }

  public SubmitError(SubmitErrorKind kind, String message) {
    this.kind = kind;
    this.message = message;
  }
}
