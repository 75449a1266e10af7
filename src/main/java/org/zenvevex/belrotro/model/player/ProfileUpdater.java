/*
 * Fetches the player's profile with a JsonRequest of method "profile", keyed by the device uuid.
 * On success it stores the object found at res.data through PlayerInfo. Request errors are only
 * logged and malformed replies only printed, so a failed update stores nothing.
 */
package org.zenvevex.belrotro.model.player;

import android.content.Context;
import android.util.Log;


import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.zenvevex.belrotro.util.ConnectivityUtils;
import org.zenvevex.belrotro.request.JsonRequest;

public class ProfileUpdater {
    private final Context context;

    private ProfileUpdater(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new instance; instances share no state.
     */
    public static ProfileUpdater getInstance(Context context) {
        return new ProfileUpdater(context);
    }

    /**
     * Returns at once; parse runs later from the success listener.
     */
    public void update() {
        JsonRequest.send(getRequestParams(), new JsonRequest.SuccessListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parse(response);
            }
        }, new JsonRequest.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                Log.e("req", "err:" + error.getMessage());
            }
        });
    }

    private void parse(JSONObject response) {
        try {
            JSONObject resObject = response.getJSONObject("res");
            JSONObject data = resObject.getJSONObject("data");
            PlayerInfo.getInstance(context).storeInstanceWithJson(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private Map<String, String> getRequestParams() {
        Map<String, String> param = new HashMap<>();
        param.put("method", "profile");
        param.put("uuid", ConnectivityUtils.getUuid(context));
        // Same name as the top-level key that parse reads.
        param.put("resName", "res");
        return param;
    }
}
