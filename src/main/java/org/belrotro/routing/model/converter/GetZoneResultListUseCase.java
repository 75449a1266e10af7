/*
 * Converts zone responses into ZoneResult models in input order, copying the type, enabled flag,
 * title and time text of each.
 */
package org.belrotro.routing.model.converter;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.routing.model.ZoneResult;
import org.belrotro.routing.model.ZoneType;

import vs.ZoneResponse;

public final class GetZoneResultListUseCase {
    public final List<ZoneResult> invoke(List<ZoneResponse> zoneResponses) {
        ArrayList<ZoneResult> zoneResults = new ArrayList<>();
        for (ZoneResponse it : zoneResponses) {
            ZoneResult zoneResult;
            // Responses with an unknown zone type are skipped
            if (ZoneType.contains(it.getType())) {
                zoneResult = new ZoneResult();
                zoneResult.setType(ZoneType.valueOf(it.getType()));
                zoneResult.setEnable(it.isEnable());
                zoneResult.setTitle(it.getTitle());
                zoneResult.setTimeText(it.getTimeText());
            } else {
                zoneResult = null;
            }
            if (zoneResult != null) {
                zoneResults.add(zoneResult);
            }
        }
        return zoneResults;
    }
}
