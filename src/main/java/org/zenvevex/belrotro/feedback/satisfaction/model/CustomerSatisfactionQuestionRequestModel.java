package org.zenvevex.belrotro.feedback.satisfaction.model;

import android.os.Build;

import bi.c_2;

import geo.GeoPoint;

import routing.RoutingType;

/**
 * Trip details sent when asking for a poll. The device fields are filled in at creation, not
 * passed by the caller.
 */
public class CustomerSatisfactionQuestionRequestModel {

    @c_2("startLocation")
    private GeoPoint mStartLocation;

    @c_2("endLocation")
    private GeoPoint mEndLocation;

    @c_2("isDriver")
    private boolean mDriver;

    @c_2("estimatedDuration")
    private int mEstimatedTime;

    @c_2("distance")
    private double mDistance;

    @c_2("routingType")
    private String mRoutingType;

    /**
     * Field initializers run before the constructor body, so these three always describe the
     * running device and build.
     */
    @c_2("androidVersion")
    private int mAndroidVersion = Build.VERSION.SDK_INT;

    @c_2("deviceModel")
    private String mDeviceModel = Build.MODEL;

    /**
     * Fixed in source rather than read from the build configuration.
     */
    @c_2("belrotroVersion")
    private int mBelrotroVersion = 70650;


    public CustomerSatisfactionQuestionRequestModel(GeoPoint startLocation, GeoPoint endLocation, boolean driver, int estimatedTime, double distance, RoutingType routingType) {

        this.mStartLocation = startLocation;
        this.mEndLocation = endLocation;
        this.mDriver = driver;
        this.mDistance = distance;
        this.mEstimatedTime = estimatedTime;
        // The enum name is lower-cased, so a constant FOO_BAR is sent as "foo_bar". routingType
        // must not be null.
        this.mRoutingType = routingType.name().toLowerCase();

    }

    public GeoPoint getStartLocation() {
        return mStartLocation;
    }

    public GeoPoint getEndLocation() {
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
