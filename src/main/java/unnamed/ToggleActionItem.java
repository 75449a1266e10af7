package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * An icon card that switches between two actions, such as save and saved. iconType picks the
 * icon (see InfoBoxUtils.typeToIconRes) and action is the infobox:// link sent on click.
 */
public final class ToggleActionItem implements InfoboxElement {

    public static final Parcelable.Creator<ToggleActionItem> CREATOR = new Parcelable.Creator<ToggleActionItem>() {
        @Override
        public ToggleActionItem createFromParcel(Parcel in) {
            return new ToggleActionItem(in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public ToggleActionItem[] newArray(int size) {
            return new ToggleActionItem[size];
        }
    };

    private final String title;
    private final String iconType;
    private final String action;
    private final int viewType;

    public ToggleActionItem(String title, String iconType, String action, int viewType) {
        this.title = title;
        this.iconType = iconType;
        this.action = action;
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    public String getIconType() {
        return iconType;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public String getType() {
        return iconType;
    }

    @Override
    public long getId() {
        return InfoboxElement.DefaultImpls.getId(this);
    }

    /**
     * Items with the same action are the same toggle, so a list can drop one by its action.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToggleActionItem)) return false;
        ToggleActionItem item = (ToggleActionItem) other;
        return Objects.equals(title, item.title) && Objects.equals(iconType, item.iconType)
                && Objects.equals(action, item.action) && viewType == item.viewType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, iconType, action, viewType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(iconType);
        dest.writeString(action);
        dest.writeInt(viewType);
    }
}
