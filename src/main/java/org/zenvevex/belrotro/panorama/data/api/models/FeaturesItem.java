/*
 * Gson model with the same JSON keys and field types as Feature, apart from Heading, which it
 * lacks; Gson ignores a Heading key in the input. Keys match case-sensitively, so "cd" must stay
 * lower case. A key missing from the JSON leaves its field at 0, 0.0 or null.
 */
package org.zenvevex.belrotro.panorama.data.api.models;

import com.google.gson.annotations.SerializedName;

public class FeaturesItem{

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
    * ID is read as a long, matching Feature.
    */
   @SerializedName("ID")
   private long iD;

   @SerializedName("StrokeDashValue")
   private double strokeDashValue;

   /**
    * TStamp is kept as the raw JSON string, and no date parsing happens here.
    */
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
