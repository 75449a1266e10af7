/*
 * Bus-station payload that adds the station's POI and its bus lines to Data. Gson calls the no-arg
 * constructor, which sets the type to HubType.BUS_STATION; a "type" key in the JSON then
 * overwrites that value.
 */
package org.zenvevex.belrotro.locationInfo.model.response.bus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.zenvevex.belrotro.locationInfo.model.HubType;
import org.zenvevex.belrotro.locationInfo.model.response.Data;
import org.zenvevex.belrotro.locationInfo.model.response.POI;

public class BusStationModel extends Data {
    @SerializedName("poi")
    public POI mPoi;

    @SerializedName("busLines")
    public List<BusLineModel> mBusLines;

    public BusStationModel() {
        super(HubType.BUS_STATION);
    }

    public List<BusLineModel> getBusLines() {
        return mBusLines;
    }

    public POI getPoi() {
        return mPoi;
    }
}
