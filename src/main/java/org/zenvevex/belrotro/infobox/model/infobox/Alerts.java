package org.zenvevex.belrotro.infobox.model.infobox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Server alert with a message and its type or types. The constants are the known type values.
 */
public class Alerts implements Parcelable {
    public static final String UNDER_PATH = "UNDER_PATH";
    public static final String TUNNEL = "TUNNEL";
    public static final String BRIDGE = "BRIDGE";
    public static final String TRUNK = "TRUNK";
    public static final String MOTORWAY = "MOTORWAY";
    public static final String ODD_EVEN_ZONE = "ODD_EVEN_ZONE";
    public static final String TRAFFIC_ZONE = "TRAFFIC_ZONE";
    @SerializedName("message")
    private String message;
    @SerializedName("types")
    private List<String> types;
    @SerializedName("type")
    private String type;

    /**
     * Reads in the same order writeToParcel writes: message, types, type.
     */
    public Alerts(Parcel in) {
        message = in.readString();
        types = in.createStringArrayList();
        type = in.readString();
    }

    public static final Creator<Alerts> CREATOR = new Creator<Alerts>() {
        @Override
        public Alerts createFromParcel(Parcel in) {
            return new Alerts(in);
        }

        @Override
        public Alerts[] newArray(int size) {
            return new Alerts[size];
        }
    };

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeStringList(types);
        dest.writeString(type);
    }

    /**
     * SOURCE retention means this marker exists only at compile time and has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AlertsDef {
    }
}
