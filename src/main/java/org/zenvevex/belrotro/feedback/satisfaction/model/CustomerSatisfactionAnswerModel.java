package org.zenvevex.belrotro.feedback.satisfaction.model;

import android.content.Context;

import bi.c_2;

import java.util.List;

import org.zenvevex.belrotro.utils.MapPosUtils;

import app.BelrotroApplication;
import settings.SettingRepository;

/**
 * Answer sent back for a satisfaction poll. Besides the user's input, it records three setting
 * flags and RAM figures, all captured when the object is built.
 */
public class CustomerSatisfactionAnswerModel {

    @c_2("id")
    private long mId;

    @c_2("satisfactionScore")
    private String mSatisfactionScore;

    @c_2("answers")
    private List<Integer> mIds;

    @c_2("description")
    private String mDescription;

    @c_2("arrived")
    private boolean mArrived;

    @c_2("timeDifference")
    private long mTimeDifference;

    @c_2("travelledDistance")
    private double mTravelledDistance;

    @c_2("routingSessionId")
    private String mRoutingSessionId;

    @c_2("pollutionZone")
    private boolean mPollutionZone;

    @c_2("straightRoute")
    private boolean mStraightRoute;

    @c_2("trafficZone")
    private boolean mTrafficZone;

    @c_2("availableRam")
    private long mAvailableRam;

    @c_2("totalRam")
    private long mTotalRam;


    /**
     * The parameter order differs from the field order: travelledDistance and sessionId come
     * before timeDifference. A long passed into the double slot still compiles, so swapped
     * arguments go unnoticed.
     */
    public CustomerSatisfactionAnswerModel(long id, String satisfactionScore, List<Integer> ids, String description, boolean arrived, double travelledDistance, String sessionId, long timeDifference, Context context) {
        this.mId = id;
        this.mSatisfactionScore = satisfactionScore;
        this.mIds = ids;
        this.mDescription = description;
        this.mArrived = arrived;
        this.mTimeDifference = timeDifference;
        this.mTravelledDistance = travelledDistance;
        this.mRoutingSessionId = sessionId;
        // Settings are read once here, so later changes never reach an answer that has already
        // been built.
        this.mPollutionZone = getSettingRepository(context).isPollutionZoneEnabled();
        this.mStraightRoute = getSettingRepository(context).isStraightRouteEnabled();
        this.mTrafficZone = getSettingRepository(context).isTrafficZoneEnabled();
        // Both RAM values are snapshots taken at construction, not at sending time.
        this.mAvailableRam = MapPosUtils.getAvailableRam(context);
        this.mTotalRam = MapPosUtils.getTotalRam(context);
    }

    /**
     * The application context must be a BelrotroApplication, or the cast throws ClassCastException.
     */
    private SettingRepository getSettingRepository(Context context) {
        return ((BelrotroApplication) context.getApplicationContext()).getAppComponent().getSettingRepository();
    }

    public long getId() {
        return mId;
    }

    public String getSatisfactionScore() {
        return mSatisfactionScore;
    }

    public List<Integer> getIds() {
        return mIds;
    }

    public String getDescription() {
        return mDescription;
    }

    public boolean isArrived() {
        return mArrived;
    }

    public long getTimeDifference() {
        return mTimeDifference;
    }

    public double getTravelledDistance() {
        return mTravelledDistance;
    }

    public String getRoutingSessionId() {
        return mRoutingSessionId;
    }

    public boolean isPollutionZone() {
        return mPollutionZone;
    }

    public boolean isStraightRoute() {
        return mStraightRoute;
    }

    public boolean isTrafficZone() {
        return mTrafficZone;
    }

    public long getAvailableRam() {
        return mAvailableRam;
    }

    public long getTotalRam() {
        return mTotalRam;
    }
}
