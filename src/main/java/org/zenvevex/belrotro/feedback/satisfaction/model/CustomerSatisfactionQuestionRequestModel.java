/*
 * A Gson request body describing a route: its start and end coordinates, a driver flag, estimated
 * duration, distance and routing type. Device fields are filled by field initialisers when the
 * object is created. The values cannot be changed after construction.
 */
package org.zenvevex.belrotro.feedback.satisfaction.model;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import unnamed.Coordinate4326;

import org.zenvevex.belrotro.routing.RoutingType;

public class CustomerSatisfactionQuestionRequestModel {

    @SerializedName("startLocation")
    private Coordinate4326 mStartLocation;

    @SerializedName("endLocation")
    private Coordinate4326 mEndLocation;

    @SerializedName("isDriver")
    private boolean mDriver;

    /**
     * The field is named for time, but it is serialised under "estimatedDuration".
     */
    @SerializedName("estimatedDuration")
    private int mEstimatedTime;

    @SerializedName("distance")
    private double mDistance;

    @SerializedName("routingType")
    private String mRoutingType;

    /**
     * Field initialisers run before the constructor body, so these values come from the device the
     * object is created on.
     */
    @SerializedName("androidVersion")
    private int mAndroidVersion = Build.VERSION.SDK_INT;

    @SerializedName("deviceModel")
    private String mDeviceModel = Build.MODEL;

    /**
     * A fixed literal sent with every request; it is not read from the build.
     */
    @SerializedName("belrotroVersion")
    private int mBelrotroVersion = 70650;


    public CustomerSatisfactionQuestionRequestModel(Coordinate4326 startLocation, Coordinate4326 endLocation, boolean driver, int estimatedTime, double distance, RoutingType routingType) {

        this.mStartLocation = startLocation;
        this.mEndLocation = endLocation;
        this.mDriver = driver;
        this.mDistance = distance;
        this.mEstimatedTime = estimatedTime;
        // The enum constant's name is lower-cased, so a constant named CAR would be sent as "car".
        // A null routingType throws NullPointerException.
        this.mRoutingType = routingType.name().toLowerCase();

    }

    public Coordinate4326 getStartLocation() {
        return mStartLocation;
    }

    public Coordinate4326 getEndLocation() {
        return mEndLocation;
    }

    public boolean isDriver() {
        return mDriver;
    }

    public int getEstimatedTime() {
        return mEstimatedTime;
    }

    public double getDistance() {
        return mDistance;
    }

    public String getRoutingType() {
        return mRoutingType;
    }

    public int getAndroidVersion() {
        return mAndroidVersion;
    }

    public String getDeviceModel() {
        return mDeviceModel;
    }

    public int getBelrotroVersion() {
        return mBelrotroVersion;
    }
}
