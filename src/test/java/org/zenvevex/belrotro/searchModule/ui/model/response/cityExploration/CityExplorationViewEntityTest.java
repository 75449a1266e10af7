package org.zenvevex.belrotro.searchModule.ui.model.response.cityExploration;

import static org.junit.Assert.assertNull;

import org.junit.Test;

/** A city exploration item the server sends without its center is rejected instead of crashing the conversion. */
public class CityExplorationViewEntityTest {

    @Test
    public void anItemWithoutItsCenterIsRejected() {
        CityExplorationResponseModel item = CityExplorationResponseModel.fromJson(
                "{\"id\":7,\"title\":\"Old bazaar\",\"areaId\":\"a7\",\"zoomLevel\":15}");
        assertNull(CityExplorationViewEntity.Companion.fromCityExplorationResponseModel(item));
    }
}
