/*
 * Mutable holder for a country group name and a map of addresses, which toJson writes as a JSON
 * object with the map nested under "addresses".
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryGroupAddresses {

    public String countryGroup;
    public Map<String, String> addresses;

    public Map<String, String> getAddresses() {
        return addresses;
    }

    public void setCountryGroup(String countryGroup) {
        this.countryGroup = countryGroup;
    }

    public void setAddresses(Map<String, String> addresses) {
        this.addresses = addresses;
    }

    public String getCountryGroup() {
        return countryGroup;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("countryGroup", countryGroup);

        JSONObject address = new JSONObject();
        // addresses must be set before toJson is called, since a null map throws
        // NullPointerException here; an empty map yields an empty nested object.
        for (String key : addresses.keySet()) {
            address.put(key, addresses.get(key));
        }
        jsonObject.put("addresses", address);
        return jsonObject;
    }
}
