package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of an infobox panel: its layout type ("vertical", "horizontal", "grid"), its theme and
 * the elements it shows.
 */
public class InfoboxItem implements Parcelable {

    public static final Creator<InfoboxItem> CREATOR = new Creator<InfoboxItem>() {
        @Override
        public InfoboxItem createFromParcel(Parcel in) {
            return new InfoboxItem(in);
        }

        @Override
        public InfoboxItem[] newArray(int size) {
            return new InfoboxItem[size];
        }
    };

    private String type;
    private String theme;
    private List<InfoboxElement> elements = new ArrayList<>();

    public InfoboxItem() {
    }

    public InfoboxItem(String type, String theme, List<InfoboxElement> elements) {
        this.type = type;
        this.theme = theme;
        this.elements = elements;
    }

    protected InfoboxItem(Parcel in) {
        type = in.readString();
        theme = in.readString();
        elements = new ArrayList<>();
        in.readList(elements, InfoboxElement.class.getClassLoader());
    }

    /**
     * A copy with its own element list, so the copy can be changed without touching the original.
     */
    public static InfoboxItem copy(InfoboxItem item) {
        return new InfoboxItem(item.type, item.theme,
                item.elements == null ? new ArrayList<>() : new ArrayList<>(item.elements));
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public List<InfoboxElement> getElements() {
        return elements;
    }

    public void setElements(List<InfoboxElement> elements) {
        this.elements = elements;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(theme);
        dest.writeList(elements);
    }
}
