/*
 * Gson model for one feature record in the panorama API, read as the Feature member of
 * PanoramaResponseData. Each field is bound to its JSON key through @SerializedName and exposed by
 * plain getters and setters. Keys match case-sensitively, so "cd" must arrive in lower case while
 * the other keys are capitalised. A key missing from the JSON leaves its field at 0, 0.0 or null.
 */
package org.zenvevex.belrotro.panorama.data.api.models;

import com.google.gson.annotations.SerializedName;

public class Feature {

   @SerializedName("Altitude")
   private double altitude;

   @SerializedName("Angle")
   private double angle;

   @SerializedName("cd")
   private String cd;

   @SerializedName("CenterX")
   private double centerX;

   @SerializedName("CenterY")
   private double centerY;

   @SerializedName("Code")
   private int code;

   @SerializedName("Distance")
   private double distance;

   @SerializedName("GUID")
   private String gUID;

   /**
    * Heading is the only float field, so JSON values keep only about seven significant digits.
    */
   @SerializedName("Heading")
   private float heading;

   /**
    * ID is read as a long. GUID and TStamp stay as raw strings with no parsing.
    */
   @SerializedName("ID")
   private long iD;

   @SerializedName("StrokeDashValue")
   private double strokeDashValue;

   @SerializedName("TStamp")
   private String tStamp;

   public double getAltitude() {
      return altitude;
   }

   public double getAngle() {
      return angle;
   }

   public String getCd() {
      return cd;
   }

   public double getCenterX() {
      return centerX;
   }

   public double getCenterY() {
      return centerY;
   }

   public int getCode() {
      return code;
   }

   public double getDistance() {
      return distance;
   }

   public String getGUID() {
      return gUID;
   }

   public float getHeading() {
      return heading;
   }

   public long getID() {
      return iD;
   }

   public double getStrokeDashValue() {
      return strokeDashValue;
   }

   public String getTStamp() {
      return tStamp;
   }

   public void setAltitude(double altitude) {
      this.altitude = altitude;
   }

   public void setAngle(double angle) {
      this.angle = angle;
   }

   public void setCd(String cd) {
      this.cd = cd;
   }

   public void setCenterX(double centerX) {
      this.centerX = centerX;
   }

   public void setCenterY(double centerY) {
      this.centerY = centerY;
   }

   public void setCode(int code) {
      this.code = code;
   }

   public void setDistance(double distance) {
      this.distance = distance;
   }

   public void setGUID(String gUID) {
      this.gUID = gUID;
   }

   public void setHeading(float heading) {
      this.heading = heading;
   }

   public void setID(long iD) {
      this.iD = iD;
   }

   public void setStrokeDashValue(double strokeDashValue) {
      this.strokeDashValue = strokeDashValue;
   }

   public void setTStamp(String tStamp) {
      this.tStamp = tStamp;
   }
}
