package org.belrotro.infobox.model.requests;

import com.rallevia.core.MapPos;

import org.belrotro.infobox.model.InfoboxRoutingType;

/**
 * Describes an ETA query between two map positions for the place identified by hashId. Its fields
 * are set only in the constructor. The routing type stays in the infobox enum; callers convert it
 * with toRoutingType when they need the routing library's type.
 */
public class EtaRequestModel {

  private MapPos origin;
  private MapPos destination;
  private String hashId;
  private InfoboxRoutingType routingType;

  public EtaRequestModel(MapPos origin, MapPos destination, String hashId, InfoboxRoutingType routingType) {
    this.origin = origin;
    this.destination = destination;
    this.hashId = hashId;
    this.routingType = routingType;
  }

  public MapPos getDestination() {
    return destination;
  }

  public String getHashId() {
    return hashId;
  }

  public MapPos getOrigin() {
    return origin;
  }

  public InfoboxRoutingType getRoutingType() {
    return routingType;
  }
}
