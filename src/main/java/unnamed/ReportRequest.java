package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

/**
 * Carries one report as a Gson-serialized body, with each field named by its SerializedName key.
 * Value equality covers all seven fields. A second constructor follows a default-argument
 * convention in which bits of a mask swap chosen arguments for null.
 */
public final class ReportRequest {
   @SerializedName("description")
   private final String description;
   @SerializedName("activityTypeSlug")
   private final String activityTypeSlug;
   @SerializedName("location")
   private final LatLng4 location;
   @SerializedName("snappedLocation")
   private final LatLng4 snappedLocation;
   @SerializedName("routingSessionId")
   private final String routingSessionId;
   @SerializedName("speed")
   private final int speed;
   @SerializedName("degree")
   private final Double degree;

   // Bits of defaultsMask mark the arguments that take their default value
   public ReportRequest(String description, String activityTypeSlug, LatLng4 location, LatLng4 snappedLocation, String routingSessionId, int speed, Double degree, int defaultsMask, DefaultConstructorMarker marker) {
      // Only three bits are read: 1 nulls description, 2 nulls activityTypeSlug and 64 nulls
      // degree. For example, a mask of 65 keeps everything except description and degree.
      // Location, snapped location, session id and speed are always passed through, and the marker
      // is ignored.
      this((defaultsMask & 1) != 0 ? null : description,
            (defaultsMask & 2) != 0 ? null : activityTypeSlug,
            location,
            snappedLocation,
            routingSessionId,
            speed,
            (defaultsMask & 64) != 0 ? null : degree);
   }

   public ReportRequest(String description, String activityTypeSlug, LatLng4 location, LatLng4 snappedLocation, String routingSessionId, int speed, Double degree) {
      this.description = description;
      this.activityTypeSlug = activityTypeSlug;
      this.location = location;
      this.snappedLocation = snappedLocation;
      this.routingSessionId = routingSessionId;
      this.speed = speed;
      this.degree = degree;
   }


   /**
    * Compares the fields in declaration order and returns false at the first difference. Speed is
    * compared as an int; the others are compared null-aware.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ReportRequest)) {
         return false;
      } else {
         ReportRequest request = (ReportRequest)other;
         if (!Intrinsics.areEqual(this.description, request.description)) {
            return false;
         } else if (!Intrinsics.areEqual(this.activityTypeSlug, request.activityTypeSlug)) {
            return false;
         } else if (!Intrinsics.areEqual(this.location, request.location)) {
            return false;
         } else if (!Intrinsics.areEqual(this.snappedLocation, request.snappedLocation)) {
            return false;
         } else if (!Intrinsics.areEqual(this.routingSessionId, request.routingSessionId)) {
            return false;
         } else if (this.speed != request.speed) {
            return false;
         } else {
            return Intrinsics.areEqual(this.degree, request.degree);
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the same seven fields as equals with multiplier 31, so equal requests hash alike.
      // Null nullable fields contribute 0.
      int result = this.description == null ? 0 : this.description.hashCode();
      result = result * 31 + (this.activityTypeSlug == null ? 0 : this.activityTypeSlug.hashCode());
      result = result * 31 + this.location.hashCode();
      result = result * 31 + (this.snappedLocation == null ? 0 : this.snappedLocation.hashCode());
      result = result * 31 + (this.routingSessionId == null ? 0 : this.routingSessionId.hashCode());
      result = result * 31 + this.speed;
      return result * 31 + (this.degree != null ? this.degree.hashCode() : 0);
   }

   @Override
   public String toString() {
      String description = this.description;
      String activityTypeSlug = this.activityTypeSlug;
      LatLng4 location = this.location;
      LatLng4 snappedLocation = this.snappedLocation;
      String routingSessionId = this.routingSessionId;
      int speed = this.speed;
      Double degree = this.degree;
      // The printed labels differ from the field names: speed appears as speedKpH and degree as
      // nonSnappedBearing.
      return "ReportRequestModel(description=" + description + ", activityTypeSlug=" + activityTypeSlug + ", location=" + location + ", snappedLocation=" + snappedLocation + ", routingSessionId=" + routingSessionId + ", speedKpH=" + speed + ", nonSnappedBearing=" + degree + ")";
   }

}
