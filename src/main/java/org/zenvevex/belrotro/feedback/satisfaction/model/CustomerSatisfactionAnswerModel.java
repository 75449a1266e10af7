/*
 * A Gson-serialised answer to a satisfaction survey. The constructor stores the caller's answers
 * and trip values. It also snapshots three routing settings from the application's
 * SettingRepository and two RAM figures from Tools, so these reflect device state at construction.
 * Values are exposed through getters only and cannot be changed afterwards.
 */
package org.zenvevex.belrotro.feedback.satisfaction.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.belrotro.utils.Tools;

import app.BelrotroApplication;
import settings.SettingRepository;

public class CustomerSatisfactionAnswerModel {

    @SerializedName("id")
    private long mId;

    @SerializedName("satisfactionScore")
    private String mSatisfactionScore;

    /**
     * The JSON key is "answers" while the field and getter say ids. Renaming the field leaves the
     * payload unchanged, but editing the annotation changes it.
     */
    @SerializedName("answers")
    private List<Integer> mIds;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("arrived")
    private boolean mArrived;

    @SerializedName("timeDifference")
    private long mTimeDifference;

    @SerializedName("travelledDistance")
    private double mTravelledDistance;

    @SerializedName("routingSessionId")
    private String mRoutingSessionId;

    @SerializedName("pollutionZone")
    private boolean mPollutionZone;

    @SerializedName("straightRoute")
    private boolean mStraightRoute;

    @SerializedName("trafficZone")
    private boolean mTrafficZone;

    @SerializedName("availableRam")
    private long mAvailableRam;

    @SerializedName("totalRam")
    private long mTotalRam;


    /**
     * The parameter order differs from the field order: travelledDistance and sessionId come
     * before timeDifference. context must be non-null, and its application context must be a
     * BelrotroApplication.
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
        // The repository is resolved through the app component again for each of the three
        // settings.
        this.mPollutionZone = getSettingRepository(context).isPollutionZoneEnabled();
        this.mStraightRoute = getSettingRepository(context).isStraightRouteEnabled();
        this.mTrafficZone = getSettingRepository(context).isTrafficZoneEnabled();
        // RAM is read once here, in whatever units Tools returns, and is not refreshed later.
        this.mAvailableRam = Tools.getAvailableRam(context);
        this.mTotalRam = Tools.getTotalRam(context);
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
