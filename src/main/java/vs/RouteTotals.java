package vs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Zone facts of a routing reply: whether the origin lies in the traffic and odd-even zones, the
 * same for the destination, and the zones the routes meet.
 */
public class RouteTotals implements Serializable {

    @SerializedName("oit")
    private boolean firstTotal;
    @SerializedName("oio")
    private boolean secondTotal;
    @SerializedName("dit")
    private boolean thirdTotal;
    @SerializedName("dio")
    private boolean fourthTotal;
    @SerializedName("dz")
    private List<ZoneResponse> zoneResults = new ArrayList<>();

    public boolean getFirstTotal() {
        return firstTotal;
    }

    public boolean getSecondTotal() {
        return secondTotal;
    }

    public boolean getThirdTotal() {
        return thirdTotal;
    }

    public boolean getFourthTotal() {
        return fourthTotal;
    }

    public List<ZoneResponse> getZoneResults() {
        return zoneResults;
    }
}
