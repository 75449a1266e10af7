/*
 * A map sub-mode that carries search data inside a Metadata wrapper and can be passed through a
 * Parcel. Its parcel form is just the wrapped Metadata: writeToParcel delegates to it, and the
 * Creator rebuilds it with Metadata.CREATOR, so the two sides must keep the same layout.
 */
package org.zenvevex.belrotro.model.uimode.submodes.map;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.zenvevex.belrotro.model.uimode.metadata.Metadata;

public final class MapSearchSubMode extends MapSubMode {

    @NonNull
    public static final Parcelable.Creator<MapSearchSubMode> CREATOR = new Creator();

    @NonNull
    private final Metadata<MapSearchData> metaData;

    public MapSearchSubMode() {
        // With no argument the search data is MapSearchData.Default.INSTANCE.
        this(new Metadata(MapSearchData.Default.INSTANCE));
    }

    public MapSearchSubMode(@NonNull MapSearchData mapSearchData) {
        this(new Metadata(mapSearchData));
    }

    @NonNull
    @Override
    public Metadata<MapSearchData> getMetaData() {
        return metaData;
    }

    public MapSearchSubMode(@NonNull Metadata<MapSearchData> metaData) {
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

    public static final class Creator implements Parcelable.Creator<MapSearchSubMode> {
        @Override
        public MapSearchSubMode createFromParcel(@NonNull Parcel in) {
            // Reads back what writeToParcel wrote; the cast is unchecked, so the payload type is
            // not verified here.
            return new MapSearchSubMode(((Metadata<MapSearchData>) Metadata.CREATOR.createFromParcel(in)));
        }

        @Override
        public MapSearchSubMode[] newArray(int size) {
            return new MapSearchSubMode[size];
        }
    }
}
