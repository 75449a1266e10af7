/*
 * A navigation sub-mode whose search metadata, holding a query string, may be absent. Its
 * constructors accept no metadata, a ready Metadata, or a query that is wrapped in a new Metadata.
 * In the parcel a leading int marks presence: 0 means none, and 1 is followed by the Metadata. The
 * Creator reads that flag first, so writer and reader must keep the same order.
 */
package org.zenvevex.belrotro.model.uimode.submodes.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.zenvevex.belrotro.model.uimode.metadata.Metadata;

public final class NavigationSearchSubMode extends NavigationSubMode {

    @NonNull
    public static final Parcelable.Creator<NavigationSearchSubMode> CREATOR = new Creator();

    @Nullable
    private final Metadata<String> metaData;

    public NavigationSearchSubMode(@Nullable Metadata<String> searchMetaData) {
        this.metaData = searchMetaData;
    }

    @Nullable
    @Override
    public Metadata<String> getMetaData() {
        return this.metaData;
    }

    // Default-arguments constructor: bit 0 of the mask means metaData was left out.
    public NavigationSearchSubMode(Metadata metaData, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 gives null whatever is passed; mask 0 keeps the passed metaData.
        this((mask & 1) != 0 ? null : metaData);
    }

    public NavigationSearchSubMode() {
        this((Metadata<String>) null);
    }

    public NavigationSearchSubMode(@Nullable String initialQuery) {
        // A query always gets a new Metadata wrapper, while the no-argument constructor leaves
        // metaData null.
        this(new Metadata<>(initialQuery));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        if (this.metaData == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            this.metaData.writeToParcel(dest, flags);
        }
    }

    public static final class Creator implements Parcelable.Creator<NavigationSearchSubMode> {
        @Override
        public NavigationSearchSubMode createFromParcel(@NonNull Parcel parcel) {
            return new NavigationSearchSubMode((Metadata<String>) (parcel.readInt() == 0 ? null : Metadata.CREATOR.createFromParcel(parcel)));
        }

        @Override
        public NavigationSearchSubMode[] newArray(int size) {
            return new NavigationSearchSubMode[size];
        }
    }
}
