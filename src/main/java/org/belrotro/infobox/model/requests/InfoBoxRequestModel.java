/*
 * Holds everything needed to open an infobox for a place: identity strings, target position,
 * camera zoom and rotation, bookmark state, mode, source, routing type and the tab to select. All
 * fields are final. Instances can cross Android component boundaries as a Parcelable.
 * writeToParcel and the Parcel constructor must read and write fields in exactly the same order
 * and with matching types, or every later field is read wrongly. InfoboxRequestModelBuilder is the
 * usual way to create one.
 */
package org.belrotro.infobox.model.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevia.core.MapPos;

import org.belrotro.infobox.model.InfoboxRoutingType;

public class InfoBoxRequestModel implements Parcelable {
    private final String hubUri;
    private final String hashId;
    private final String type;
    private final String name;
    private final String category;
    private final MapPos targetPosition;
    private final float zoom;
    /**
     * Nullable, unlike zoom, so absence can be told apart from a zero duration.
     */
    private final Float forcedZoomDuration;
    private final float rotation;
    private final boolean isBookmarked;
    private final long bookmarkId;
    /**
     * Nullable Integer; null means no mode was given.
     */
    private final Integer infoboxMode;
    private final String source;
    private final InfoboxRoutingType routingType;
    private final String selectedTabSlug;

    /**
     * The parameter order differs from the field order: targetPosition comes first and hubUri
     * fourth. Positional callers must follow this list, not the fields.
     */
    public InfoBoxRequestModel(
            final MapPos targetPosition,
            final String name,
            final String hashId,
            final String hubUri,
            final String category,
            final String type,
            final float zoom,
            final Float forcedZoomDuration,
            final float rotation,
            final boolean isBookmarked,
            final long bookmarkId,
            final Integer infoboxMode,
            final String source,
            final InfoboxRoutingType infoRoutingType,
            final String selectedTabSlug
    ) {
        this.hubUri = hubUri;
        this.hashId = hashId;
        this.type = type;
        this.name = name;
        this.category = category;
        this.targetPosition = targetPosition;
        this.zoom = zoom;
        this.forcedZoomDuration = forcedZoomDuration;
        this.rotation = rotation;
        this.isBookmarked = isBookmarked;
        this.bookmarkId = bookmarkId;
        this.infoboxMode = infoboxMode;
        this.source = source;
        this.routingType = infoRoutingType;
        this.selectedTabSlug = selectedTabSlug;
    }


    public long getBookmarkId() {
        return bookmarkId;
    }

    public String getCategory() {
        return category;
    }

    public Float getForcedZoomDuration() {
        return forcedZoomDuration;
    }

    public String getHashId() {
        return hashId;
    }

    public String getHubUri() {
        return hubUri;
    }

    public Integer getInfoboxMode() {
        return infoboxMode;
    }

    public String getName() {
        return name;
    }

    public float getRotation() {
        return rotation;
    }

    public InfoboxRoutingType getRoutingType() {
        return routingType;
    }

    public String getSelectedTabSlug() {
        return selectedTabSlug;
    }

    public String getSource() {
        return source;
    }

    public MapPos getTargetPosition() {
        return targetPosition;
    }

    public String getType() {
        return type;
    }

    public float getZoom() {
        return zoom;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    // Parcelling part
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order: five strings, position x and y, zoom, duration, rotation, bookmark flag,
        // bookmark id, mode, source, routing type, tab slug. The Parcel constructor reads back in
        // the same order.
        parcel.writeString(hubUri);
        parcel.writeString(hashId);
        parcel.writeString(type);
        parcel.writeString(name);
        parcel.writeString(category);

        // targetPosition must not be null here, since its coordinates are read directly.
        parcel.writeDouble(targetPosition.getX());
        parcel.writeDouble(targetPosition.getY());

        parcel.writeFloat(zoom);
        // Written as a value so that a null duration survives a round trip. infoboxMode is
        // written the same way.
        parcel.writeValue(forcedZoomDuration);
        parcel.writeFloat(rotation);

        // The boolean is stored as an int, so true becomes 1 and is read back as true through the
        // == 1 check.
        parcel.writeInt(isBookmarked ? 1 : 0);
        parcel.writeLong(bookmarkId);

        parcel.writeValue(infoboxMode);

        parcel.writeString(source);
        // routingType must not be null. The enum's name is written and read back with valueOf,
        // which works because InfoboxRoutingType does not override toString.
        parcel.writeString(routingType.toString());
        parcel.writeString(selectedTabSlug);
    }

    public InfoBoxRequestModel(Parcel inp) {
        hubUri = inp.readString();
        hashId = inp.readString();
        type = inp.readString();
        name = inp.readString();
        category = inp.readString();

        // Java evaluates arguments left to right, so x is read before y, matching the write order.
        targetPosition = new MapPos(inp.readDouble(), inp.readDouble());

        zoom = inp.readFloat();
        forcedZoomDuration = (Float) inp.readValue(Float.class.getClassLoader());
        rotation = inp.readFloat();

        isBookmarked = inp.readInt() == 1;
        bookmarkId = inp.readLong();

        infoboxMode = (Integer) inp.readValue(Integer.class.getClassLoader());

        source = inp.readString();

        routingType = InfoboxRoutingType.valueOf(inp.readString());
        selectedTabSlug = inp.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<InfoBoxRequestModel> CREATOR = new Parcelable.Creator<InfoBoxRequestModel>() {
        @Override
        public InfoBoxRequestModel createFromParcel(Parcel parcel) {
            return new InfoBoxRequestModel(parcel);
        }

        @Override
        public InfoBoxRequestModel[] newArray(int size) {
            return new InfoBoxRequestModel[size];
        }
    };


}
