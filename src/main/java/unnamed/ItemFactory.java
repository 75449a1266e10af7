package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A plain text element of an infobox row (an about line, a notice). create builds one from its
 * text.
 */
public final class ItemFactory implements InfoboxElement {

    public static final Parcelable.Creator<ItemFactory> CREATOR = new Parcelable.Creator<ItemFactory>() {
        @Override
        public ItemFactory createFromParcel(Parcel in) {
            return new ItemFactory(in.readString());
        }

        @Override
        public ItemFactory[] newArray(int size) {
            return new ItemFactory[size];
        }
    };

    private final String value;

    public ItemFactory(String value) {
        this.value = value;
    }

    public static ItemFactory create(String value) {
        return new ItemFactory(value);
    }

    public String getValue() {
        return value;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public String getType() {
        return "text";
    }

    @Override
    public String getAction() {
        return InfoboxElement.DefaultImpls.getAction(this);
    }

    @Override
    public long getId() {
        return InfoboxElement.DefaultImpls.getId(this);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ItemFactory && Objects.equals(value, ((ItemFactory) other).value));
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
