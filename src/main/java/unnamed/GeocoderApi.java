/*
 * Declares two location lookups, one from a location request and one from a location-name request,
 * each returning a LocationTask of a location list.
 */
package unnamed;

import com.huawei.hms.location.GetFromLocationNameRequest;
import com.huawei.hms.location.GetFromLocationRequest;
import com.huawei.hms.location.HWLocation;

import java.util.List;

public interface GeocoderApi {

    LocationTask<List<HWLocation>> getFromLocation(GetFromLocationRequest request);

    LocationTask<List<HWLocation>> getFromLocationName(GetFromLocationNameRequest request); // Ten vi tri
}
