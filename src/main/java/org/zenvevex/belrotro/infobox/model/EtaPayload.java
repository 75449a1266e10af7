/*
 * Bundles what an ETA request needs: origin, an optional middle stop, the destination, the
 * caller's Context and route options. The constructor reads the default routing type from app
 * preferences and three route flags from RouteSettings once, so later changes to those settings
 * never reach an existing payload. The class exposes only getters, so every field keeps the value
 * the constructor gave it.
 */
package org.zenvevex.belrotro.infobox.model;

import android.content.Context;

import com.rallevia.core.MapPos;

import app.client.core.preferences.AppPreferences;
import app.client.core.preferences.PreferenceCategory;
import app.shared.base.navigation.api.model.RoutingType;
import app.shared.base.settings.RouteSettings;

public class EtaPayload {

    private String mRoutingSessionId;
    private RoutingType mRoutingType;
    /**
     * Stored as given, so the payload keeps a reference to this Context for as long as the payload
     * itself is held.
     */
    private Context mContext;
    private MapPos mOrigin;
    private MapPos mMiddleDestination;
    private MapPos mDestination;
    /**
     * -1 stands for no known ETA; nothing in this class changes it.
     */
    private Long mcurrentETA = -1L;
    private Integer mAlterCount;
    private String mRouteGuide;
    private float mDegree;
    private String mHint;
    private boolean mAvoidTraffic;
    private boolean mAvoidOddEven;
    private boolean mAlertEnabled;
    private boolean mStraightRoute;
    /**
     * Never assigned in this class, so this field, mReRouteSequence and mHint always read as null.
     */
    private Integer mRouteIndex;
    private Integer mReRouteSequence;

    public EtaPayload(Context context, MapPos origin, MapPos middleDestination, MapPos destination) {

        // Falls back to CAR when the key is missing. A stored value that is not a RoutingType
        // constant name makes valueOf throw IllegalArgumentException, so the payload cannot be
        // built.
        mRoutingType = RoutingType.valueOf(AppPreferences.getInstance(context)
                       .getString(PreferenceCategory.General, "DefaultRoutingType",
                                  "CAR"));

        mContext = context;
        mOrigin = origin;
        mMiddleDestination = middleDestination;
        mDestination = destination;
        mAlterCount = 0;
        mRouteGuide = "";
        mDegree = -1;
        mAvoidTraffic = RouteSettings.isEnabled(context, "TRAFFIC_LIMIT_ZONE");
        mAvoidOddEven = RouteSettings.isEnabled(context, "OOD_EVEN_LIMIT_ZONE");
        mAlertEnabled = false;
        mStraightRoute = RouteSettings.isEnabled(context, "STRAIGHT_ROUTE");
    }

    public String getRouteGuide() {
        return mRouteGuide;
    }

    public float getDegree() {
        return mDegree;
    }

    public String getHint() {
        return mHint;
    }

    public Long getCurrentETA() {
        return mcurrentETA;
    }

    public Integer getAlterCount() {
        return mAlterCount;
    }

    public MapPos getDestination() {
        return mDestination;
    }

    public MapPos getMiddleDestination() {
        return mMiddleDestination;
    }

    public MapPos getOrigin() {
        return mOrigin;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isAvoidTraffic() {
        return mAvoidTraffic;
    }

    public boolean isAvoidOddEven() {
        return mAvoidOddEven;
    }

    public boolean isStraightRoute() {
        return mStraightRoute;
    }

    public RoutingType getRoutingType() {
        return mRoutingType;
    }

    public Integer getRouteIndex() {
        return mRouteIndex;
    }

    public Integer getReRouteSequence() {
        return mReRouteSequence;
    }
}
