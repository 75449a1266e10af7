/*
 * A navigation sub-mode holding AlterRouteData in a non-null Metadata wrapper that can be passed
 * through a Parcel. The parcel form is only the Metadata: writeToParcel delegates to it and the
 * Creator rebuilds it through Metadata.CREATOR, so both sides write and read the same layout.
 */
package org.zenvevex.belrotro.model.uimode.submodes.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.zenvevex.belrotro.model.uimode.metadata.Metadata;

public final class NavigationAlterSubMode extends NavigationSubMode {

    @NonNull
    public static final Parcelable.Creator<NavigationAlterSubMode> CREATOR = new Creator();

    @NonNull
    private final Metadata<AlterRouteData> metaData;

    public NavigationAlterSubMode(@NonNull AlterRouteData alterRouteData) {
        // Wraps the route data in a new Metadata; the other constructor takes an existing wrapper
        // as it is.
        this(new Metadata<>(alterRouteData));
    }

    @NonNull
    @Override
    public Metadata<AlterRouteData> getMetaData() {
        return this.metaData;
    }

    public NavigationAlterSubMode(@NonNull Metadata<AlterRouteData> metaData) {
        this.metaData = metaData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        this.metaData.writeToParcel(dest, flags);
    }

    public static final class Creator implements Parcelable.Creator<NavigationAlterSubMode> {
        @Override
        public NavigationAlterSubMode createFromParcel(@NonNull Parcel in) {
            // Unchecked cast: the Metadata read back is assumed to carry AlterRouteData.
            return new NavigationAlterSubMode((Metadata<AlterRouteData>) Metadata.CREATOR.createFromParcel(in));
        }

        @Override
        public NavigationAlterSubMode[] newArray(int size) {
            return new NavigationAlterSubMode[size];
        }
    }
}
