/*
 * An ID3 comment frame with id COMM holding language, description and text, compared and hashed by
 * value. writeToParcel writes the three strings in the order the Parcel constructor reads them
 * back. CREATOR rebuilds frames through that constructor, so changing the field order in only one
 * of the two would silently swap values between fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommentFrame extends Id3Frame {

    public final String language;
    public final String description;
    public final String text;

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    /**
     * Each string read passes through NullSafe.nonNull, so a frame rebuilt from a parcel holds its
     * values in the fields the Parcel constructor assigns them to.
     */
    public CommentFrame(Parcel in) {
        super("COMM");
        language = NullSafe.nonNull(in.readString());
        description = NullSafe.nonNull(in.readString());
        text = NullSafe.nonNull(in.readString());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CommentFrame other = (CommentFrame) obj;
        // Equality covers description, language and text only; the frame id is not compared.
        return NullSafe.areEqual(description, other.description)
                && NullSafe.areEqual(language, other.language) && NullSafe.areEqual(text, other.text);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 17;
        // Starts from 17 and folds the fields in with factor 31, a null field adding 0, so frames
        // that are equal under equals also hash alike.
        result = prime * result + (language != null ? language.hashCode() : 0);
        result = prime * result + (description != null ? description.hashCode() : 0);
        result = prime * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text field is left out of the string form, which shows only the id, language and
        // description.
        return id + ": language=" + language + ", description=" + description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as read by the Parcel constructor
        dest.writeString(language);
        dest.writeString(description);
        dest.writeString(text);
    }

    /**
     * Android uses this to recreate frames from parcels; newArray only allocates an empty typed
     * array of the requested size.
     */
    public static final Parcelable.Creator<CommentFrame> CREATOR =
            new Parcelable.Creator<CommentFrame>() {

                @Override
                public CommentFrame createFromParcel(Parcel in) {
                    return new CommentFrame(in);
                }

                @Override
                public CommentFrame[] newArray(int size) {
                    return new CommentFrame[size];
                }
            };

}
