package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.belrotro.infobox.model.responses.BusLineModel;

import java.util.Objects;

/**
 * Maps a public transport line of a place to the row element that shows it.
 */
public final class RowMapper {

    private RowMapper() {
    }

    public static InfoboxElement map(BusLineModel line) {
        return new BusLineElement(line.getBusNumber(), line.getTitle(), line.getIconUrl(),
                line.getEtaText(), line.getEtaValue());
    }

    /**
     * One bus line in the "pt" panel: its number, title, icon and arrival estimate.
     */
    public static final class BusLineElement implements InfoboxElement {

        public static final Parcelable.Creator<BusLineElement> CREATOR = new Parcelable.Creator<BusLineElement>() {
            @Override
            public BusLineElement createFromParcel(Parcel in) {
                return new BusLineElement(in.readString(), in.readString(), in.readString(),
                        in.readString(), in.readString());
            }

            @Override
            public BusLineElement[] newArray(int size) {
                return new BusLineElement[size];
            }
        };

        public final String busNumber;
        public final String title;
        public final String iconUrl;
        public final String etaText;
        public final String etaValue;

        public BusLineElement(String busNumber, String title, String iconUrl, String etaText, String etaValue) {
            this.busNumber = busNumber;
            this.title = title;
            this.iconUrl = iconUrl;
            this.etaText = etaText;
            this.etaValue = etaValue;
        }

        @Override
        public int getViewType() {
            return 14;
        }

        @Override
        public String getType() {
            return "public_transportation";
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
            if (this == other) return true;
            if (!(other instanceof BusLineElement)) return false;
            BusLineElement e = (BusLineElement) other;
            return Objects.equals(busNumber, e.busNumber) && Objects.equals(title, e.title)
                    && Objects.equals(iconUrl, e.iconUrl) && Objects.equals(etaText, e.etaText)
                    && Objects.equals(etaValue, e.etaValue);
        }

        @Override
        public int hashCode() {
            return Objects.hash(busNumber, title, iconUrl, etaText, etaValue);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(busNumber);
            dest.writeString(title);
            dest.writeString(iconUrl);
            dest.writeString(etaText);
            dest.writeString(etaValue);
        }
    }
}
