/*
 * Gson model for a panorama response payload. It holds one Feature, a list of map marker records
 * under "Features", a provider name, and an XML document kept as an unparsed string.
 */
package org.zenvevex.belrotro.panorama.data.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.MapMarkerData;

public class PanoramaResponseData {
   @SerializedName("Feature")
   private Feature feature;
   /**
    * Stays null when the key is absent, so callers must check it before iterating.
    */
   @SerializedName("Features")
   private List<MapMarkerData> features;
   @SerializedName("PanoProvider")
   private String panoProvider;
   @SerializedName("Xml")
   private String xml;

   public Feature getFeature() {
      return feature;
   }

   public List<MapMarkerData> getFeatures() {
      return features;
   }

   public String getPanoProvider() {
      return panoProvider;
   }

   public String getXml() {
      return xml;
   }

   public void setFeature(Feature feature) {
      this.feature = feature;
   }

   public void setFeatures(List<MapMarkerData> features) {
      this.features = features;
   }

   public void setPanoProvider(String panoProvider) {
      this.panoProvider = panoProvider;
   }

   public void setXml(String xml) {
      this.xml = xml;
   }
}
