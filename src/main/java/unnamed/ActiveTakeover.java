/*
 * Immutable value record for one takeover shown to the user: its texts, a point-of-interest
 * coordinate and id, the coordinate and time at which it was seen, an action, a banner file path
 * and a navigation state. copy builds a new instance from a full set of values, and copy$default
 * lets a caller replace some fields while keeping the rest from an existing instance. equals,
 * hashCode and toString all cover the eleven fields in declaration order, so two instances are
 * equal exactly when every field matches.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.zenvevex.belrotro.takeover.ui.viewmodel.TakeoverAction;
import org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate.TakeoverState;

public final class ActiveTakeover {
  public final int id;
  public final String title;
  /**
   * confirmTitleText and confirmButtonText are hashed without a null check, so hashCode throws
   * NullPointerException if either is null.
   */
  public final String confirmTitleText;
  public final String confirmButtonText;
  /**
   * poiCoordinate may be null, since hashCode counts a null as 0 for it.
   */
  public final Coordinate4326 poiCoordinate;
  /**
   * seenLocationCoordinate is dereferenced directly in hashCode and must be non-null there.
   */
  public final Coordinate4326 seenLocationCoordinate;
  public final long seenTime;
  public final String poiId;
  /**
   * action, poiId, title and bannerFilePath may be null; each contributes 0 to the hash when
   * absent.
   */
  public final TakeoverAction action;
  public final String bannerFilePath;
  /**
   * state is hashed without a null check and must be non-null for hashCode to work.
   */
  public final TakeoverState state;

  public ActiveTakeover(int id, String title, String confirmTitleText, String confirmButtonText, Coordinate4326 poiCoordinate, Coordinate4326 seenLocationCoordinate, long seenTime, String poiId, TakeoverAction action, String bannerFilePath, TakeoverState state) {
    this.id = id;
    this.title = title;
    this.confirmTitleText = confirmTitleText;
    this.confirmButtonText = confirmButtonText;
    this.poiCoordinate = poiCoordinate;
    this.seenLocationCoordinate = seenLocationCoordinate;
    this.seenTime = seenTime;
    this.poiId = poiId;
    this.action = action;
    this.bannerFilePath = bannerFilePath;
    this.state = state;
  }

  public final int getId() {
    return this.id;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getConfirmTitleText() {
    return this.confirmTitleText;
  }

  public final String getConfirmButtonText() {
    return this.confirmButtonText;
  }

  public final Coordinate4326 getPoiCoordinate() {
    return this.poiCoordinate;
  }

  public final Coordinate4326 getSeenLocationCoordinate() {
    return this.seenLocationCoordinate;
  }

  public final long getSeenTime() {
    return this.seenTime;
  }

  public final String getPoiId() {
    return this.poiId;
  }

  public final TakeoverAction getAction() {
    return this.action;
  }

  public final String getBannerFilePath() {
    return this.bannerFilePath;
  }

  public final TakeoverState getState() {
    return this.state;
  }

  /**
   * Uses only its arguments and never reads this instance's fields; copy$default is what fills in
   * the kept values.
   */
  public final ActiveTakeover copy(int id, String title, String confirmTitleText, String confirmButtonText, Coordinate4326 poiCoordinate, Coordinate4326 seenLocationCoordinate, long seenTime, String poiId, TakeoverAction action, String bannerFilePath, TakeoverState state) {
    return new ActiveTakeover(id, title, confirmTitleText, confirmButtonText, poiCoordinate, seenLocationCoordinate, seenTime, poiId, action, bannerFilePath, state);
  }

  // Bits of mask select which values are taken from the given instance.
  public static ActiveTakeover copy$default(ActiveTakeover takeover, int id, String title, String confirmTitleText, String confirmButtonText, Coordinate4326 poiCoordinate, Coordinate4326 seenLocationCoordinate, long seenTime, String poiId, TakeoverAction action, String bannerFilePath, TakeoverState state, int mask, Object marker) {
    // Example: mask 1026 (bits 2 and 1024) keeps title and state from takeover and takes the other
    // nine values from the arguments; mask 0 uses the arguments alone, and mask 2047 (all eleven
    // bits) rebuilds an instance with takeover's own values.
    return takeover.copy((mask & 1) != 0 ? takeover.id : id, (mask & 2) != 0 ? takeover.title : title, (mask & 4) != 0 ? takeover.confirmTitleText : confirmTitleText, (mask & 8) != 0 ? takeover.confirmButtonText : confirmButtonText, (mask & 16) != 0 ? takeover.poiCoordinate : poiCoordinate, (mask & 32) != 0 ? takeover.seenLocationCoordinate : seenLocationCoordinate, (mask & 64) != 0 ? takeover.seenTime : seenTime, (mask & 128) != 0 ? takeover.poiId : poiId, (mask & 256) != 0 ? takeover.action : action, (mask & 512) != 0 ? takeover.bannerFilePath : bannerFilePath, (mask & 1024) != 0 ? takeover.state : state);
  }

  /**
   * Null fields print as the text "null"; the order of the fields matches their declaration.
   */
  public String toString() {
    int id = this.id;
    String title = this.title;
    String confirmTitleText = this.confirmTitleText;
    String confirmButtonText = this.confirmButtonText;
    Coordinate4326 poiCoordinate = this.poiCoordinate;
    Coordinate4326 seenLocationCoordinate = this.seenLocationCoordinate;
    long seenTime = this.seenTime;
    String poiId = this.poiId;
    TakeoverAction action = this.action;
    String bannerFilePath = this.bannerFilePath;
    TakeoverState state = this.state;
    return "ActiveTakeover(id=" + id + ", title=" + title + ", confirmTitleText=" + confirmTitleText + ", confirmButtonText=" + confirmButtonText + ", poiCoordinate=" + poiCoordinate + ", seenLocationCoordinate=" + seenLocationCoordinate + ", seenTime=" + seenTime + ", poiId=" + poiId + ", action=" + action + ", bannerFilePath=" + bannerFilePath + ", state=" + state + ")";
  }

  /**
   * Polynomial hash with multiplier 31 in declaration order, with int overflow wrapping. id ends
   * up multiplied by 31 ten times, so id 1 with every other field hashing to 0 gives 31^10 wrapped
   * to int, while state's hash is added last without a multiplier.
   */
  public int hashCode() {
    String title = this.title;
    int result = (this.id * 31 + (title == null ? 0 : title.hashCode())) * 31 + this.confirmTitleText.hashCode();
    result = (result * 31 + this.confirmButtonText.hashCode()) * 31;
    Coordinate4326 poiCoordinate = this.poiCoordinate;
    result = (result + (poiCoordinate == null ? 0 : poiCoordinate.hashCode())) * 31 + this.seenLocationCoordinate.hashCode();
    result = (result * 31 + Long.hashCode(this.seenTime)) * 31;
    String poiId = this.poiId;
    result = (result + (poiId == null ? 0 : poiId.hashCode())) * 31;
    TakeoverAction action = this.action;
    result = (result + (action == null ? 0 : action.hashCode())) * 31;
    String bannerFilePath = this.bannerFilePath;
    return (result + (bannerFilePath == null ? 0 : bannerFilePath.hashCode())) * 31 + this.state.hashCode();
  }

  /**
   * Checks identity first, then type, then each field in declaration order, returning false at the
   * first mismatch. Intrinsics.areEqual treats two nulls as equal; id and seenTime are compared as
   * primitives.
   */
  public boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof ActiveTakeover)) {
        return false;
      } else {
        ActiveTakeover takeover = (ActiveTakeover)other;
        if (this.id != takeover.id) {
          return false;
        } else if (!Intrinsics.areEqual(this.title, takeover.title)) {
          return false;
        } else if (!Intrinsics.areEqual(this.confirmTitleText, takeover.confirmTitleText)) {
          return false;
        } else if (!Intrinsics.areEqual(this.confirmButtonText, takeover.confirmButtonText)) {
          return false;
        } else if (!Intrinsics.areEqual(this.poiCoordinate, takeover.poiCoordinate)) {
          return false;
        } else if (!Intrinsics.areEqual(this.seenLocationCoordinate, takeover.seenLocationCoordinate)) {
          return false;
        } else if (this.seenTime != takeover.seenTime) {
          return false;
        } else if (!Intrinsics.areEqual(this.poiId, takeover.poiId)) {
          return false;
        } else if (!Intrinsics.areEqual(this.action, takeover.action)) {
          return false;
        } else if (!Intrinsics.areEqual(this.bannerFilePath, takeover.bannerFilePath)) {
          return false;
        } else if (!Intrinsics.areEqual(this.state, takeover.state)) {
          return false;
        } else {
          return true;
        }
      }
    } else {
      return true;
    }
  }
}
