/*
 * Mutable holder for one limit zone: its numeric id, title, description, zone name and geometry
 * string. Equality and hashing look only at the id.
 */
package org.zenvevex.belrotro.routing.route.data.offline.response;

public class LimitZoneModel {

  private int id;
  private String title;
  private String description;
  private String zoneName;
  private String geometry;

  public LimitZoneModel(int id, String title, String description, String zoneName, String geometry) {
    this.id = id;
    this.title = title;
    this.description = description;
    this.zoneName = zoneName;
    this.geometry = geometry;
  }

  /**
   * Two zones with the same id are equal even when their title, description, zone name or geometry
   * differ; a non-LimitZoneModel or null argument gives false.
   */
  @Override
  public boolean equals(Object obj) {
    return obj instanceof LimitZoneModel && this.id == ((LimitZoneModel) obj).id;
  }

  public String getDescription() {
    return description;
  }

  public String getGeometry() {
    return geometry;
  }

  public int getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getZoneName() {
    return zoneName;
  }

  /**
   * Returns the id itself, matching equals. Calling setId on an instance changes its hash.
   */
  @Override
  public int hashCode() {
    return this.id;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setGeometry(String geometry) {
    this.geometry = geometry;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setZoneName(String zoneName) {
    this.zoneName = zoneName;
  }
}
