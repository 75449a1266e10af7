/*
 * Holds a track's title, artist and optional duration and carries them across an Android Parcel;
 * fromSource copies a TrackInfo and returns null for a null source.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackSummary implements Parcelable {

    public String title;
    public String artist;
    public Float duration;

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public Float getDuration() {
        return duration;
    }

    public static TrackSummary fromSource(TrackInfo source) {
        if (source == null) {
            return null;
        }
        return new TrackSummary(
                source.getTitle(),
                source.getArtist(),
                source.getDuration());
    }

    public TrackSummary(String str, String str2, Float f) {
        this.title = str;
        this.artist = str2;
        this.duration = f;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one without the other breaks every
     * parcel round trip.
     */
    public TrackSummary(Parcel in) {
        this.title = in.readString();
        this.artist = in.readString();
        // A nonzero marker byte means a float follows. For example, duration 3.5 is written as
        // byte 1 then 3.5; a null duration is written as byte 0 alone and reads back as null.
        this.duration = in.readByte() != 0 ? in.readFloat() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.title);
        out.writeString(this.artist);
        // The presence byte lets a null Float round-trip, since writeFloat cannot take null.
        out.writeByte((byte) (this.duration != null ? 1 : 0));
        if (this.duration != null) {
            out.writeFloat(this.duration);
        }
    }

    public static final Parcelable.Creator<TrackSummary> CREATOR = new Parcelable.Creator<TrackSummary>() {
        @Override
        public TrackSummary createFromParcel(Parcel in) {
            return new TrackSummary(in);
        }

        @Override
        public TrackSummary[] newArray(int size) {
            return new TrackSummary[size];
        }
    };
}
