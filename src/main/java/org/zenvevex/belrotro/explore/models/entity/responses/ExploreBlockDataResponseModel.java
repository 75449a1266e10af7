/*
 * Empty base class for block payloads. It lets a single field in ExploreBlockResponseModel hold
 * any of the payload types that extend it.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

public class ExploreBlockDataResponseModel {

    public ExploreBlockDataResponseModel() {
    }
}
