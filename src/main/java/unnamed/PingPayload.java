/*
 * Immutable value holder for the nine constructor arguments, exposed through getters. equals,
 * hashCode and toString each cover all nine fields in declaration order. Two instances are equal
 * when every field matches.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

import org.zenvevex.belrotro.offline.model.database.entities.OfflineMap;

public final class PingPayload {

    public final String androidId;
    public final boolean isDriver;
    public final boolean isBaladInstalled;
    public final boolean isWazeInstalled;

    /**
     * Must not be null: hashCode calls lastLocation.hashCode() with no null check, although equals
     * would accept null here.
     */
    public final Coordinate4326 lastLocation;
    public final int versionCode;
    public final String notificationId;
    public final GoogleAdsId googleAdsIdResult;

    /**
     * Also dereferenced directly in hashCode, so it must not be null; the list reference is kept
     * as passed, so later changes to that list change the results of equals and hashCode.
     */
    public final List<OfflineMap> offlineMaps;

    /**
     * Stores each argument with no checks; hashCode accepts null only for androidId,
     * notificationId and googleAdsIdResult.
     */
    public PingPayload(final String androidId, final boolean isDriver, final boolean isBaladInstalled, final boolean isWazeInstalled, final Coordinate4326 lastLocation, final int versionCode, final String notificationId, final GoogleAdsId googleAdsIdResult, final List<OfflineMap> offlineMaps) {
        this.androidId = androidId;
        this.isDriver = isDriver;
        this.isBaladInstalled = isBaladInstalled;
        this.isWazeInstalled = isWazeInstalled;
        this.lastLocation = lastLocation;
        this.versionCode = versionCode;
        this.notificationId = notificationId;
        this.googleAdsIdResult = googleAdsIdResult;
        this.offlineMaps = offlineMaps;
    }

    public final String getAndroidId() {
        return this.androidId;
    }

    public final GoogleAdsId getGoogleAdsIdResult() {
        return this.googleAdsIdResult;
    }

    public final Coordinate4326 getLastLocation() {
        return this.lastLocation;
    }

    public final String getNotificationId() {
        return this.notificationId;
    }

    public final List<OfflineMap> getOfflineMaps() {
        return this.offlineMaps;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final boolean isBaladInstalled() {
        return this.isBaladInstalled;
    }

    public final boolean isDriver() {
        return this.isDriver;
    }

    public final boolean isWazeInstalled() {
        return this.isWazeInstalled;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PingPayload)) {
            return false;
        }
        final PingPayload pingPayload = (PingPayload)o;
        // Booleans and versionCode are compared by value; the other six fields go through Intrinsics.areEqual.
        return Intrinsics.areEqual(this.androidId, pingPayload.androidId) && this.isDriver == pingPayload.isDriver && this.isBaladInstalled == pingPayload.isBaladInstalled && this.isWazeInstalled == pingPayload.isWazeInstalled && Intrinsics.areEqual(this.lastLocation, pingPayload.lastLocation) && this.versionCode == pingPayload.versionCode && Intrinsics.areEqual(this.notificationId, pingPayload.notificationId) && Intrinsics.areEqual(this.googleAdsIdResult, pingPayload.googleAdsIdResult) && Intrinsics.areEqual(this.offlineMaps, pingPayload.offlineMaps);
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and int overflow wraps without
     * error; a null androidId, notificationId or googleAdsIdResult counts as 0.
     */
    @Override
    public int hashCode() {
        final String androidId = this.androidId;
        // Stays 0 unless googleAdsIdResult is non-null, so it doubles as the null case for that
        // field.
        int hashCode = 0;
        int hashCode2;
        if (androidId == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = androidId.hashCode();
        }
        // Boolean.hashCode gives 1231 for true and 1237 for false, so changing one flag changes
        // the hash.
        final int boolean1 = Boolean.hashCode(this.isDriver);
        final int boolean2 = Boolean.hashCode(this.isBaladInstalled);
        final int boolean3 = Boolean.hashCode(this.isWazeInstalled);
        final int hashCode3 = this.lastLocation.hashCode();
        final int versionCode = this.versionCode;
        final String notificationId = this.notificationId;
        int hashCode4;
        if (notificationId == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = notificationId.hashCode();
        }
        final GoogleAdsId googleAdsIdResult = this.googleAdsIdResult;
        if (googleAdsIdResult != null) {
            hashCode = googleAdsIdResult.hashCode();
        }
        // The fold's first steps, for example: androidId null (0) with isDriver true gives 0 * 31
        // + 1231 = 1231, then isBaladInstalled false gives 1231 * 31 + 1237 = 39398.
        return (((((((hashCode2 * 31 + boolean1) * 31 + boolean2) * 31 + boolean3) * 31 + hashCode3) * 31 + versionCode) * 31 + hashCode4) * 31 + hashCode) * 31 + this.offlineMaps.hashCode();
    }

    @Override
    public String toString() {
        final String androidId = this.androidId;
        final boolean isDriver = this.isDriver;
        final boolean isBaladInstalled = this.isBaladInstalled;
        final boolean isWazeInstalled = this.isWazeInstalled;
        final Coordinate4326 lastLocation = this.lastLocation;
        final int versionCode = this.versionCode;
        final String notificationId = this.notificationId;
        final GoogleAdsId googleAdsIdResult = this.googleAdsIdResult;
        final List<OfflineMap> offlineMaps = this.offlineMaps;
        final StringBuilder sb = new StringBuilder();
        // The output begins with "Ping(" instead of the class name, and then lists name=value
        // pairs separated by commas; sb2 is the same builder as sb.
        sb.append("Ping(androidId=");
        sb.append(androidId);
        final StringBuilder sb2 = sb;
        sb2.append(", isDriver=");
        sb2.append(isDriver);
        sb2.append(", isBaladInstalled=");
        sb2.append(isBaladInstalled);
        sb2.append(", isWazeInstalled=");
        sb2.append(isWazeInstalled);
        sb2.append(", lastLocation=");
        sb2.append(lastLocation);
        sb2.append(", versionCode=");
        sb2.append(versionCode);
        sb2.append(", notificationId=");
        sb2.append(notificationId);
        sb2.append(", googleAdsIdResult=");
        sb2.append(googleAdsIdResult);
        sb2.append(", offlineMaps=");
        sb2.append(offlineMaps);
        sb2.append(")");
        return sb.toString();
    }
}
