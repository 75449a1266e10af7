package org.zenvevex.belrotro.request.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One entry of the crowd report sheet (res/raw/crowd_report_list.json): a LINK opens a further
 * sheet titled title with its child entries, a REPORT sends the report named key (a
 * PlayerReportType name). itemTitle and icon (a drawable name) are what the sheet shows.
 */
public class CrowdReportItem implements Parcelable {

    public enum Type {
        LINK, REPORT
    }

    public Type type;
    public String title;
    public String itemTitle;
    public String icon;
    public String key;
    public List<CrowdReportItem> child;

    public CrowdReportItem(Parcel in) {
        String typeName = in.readString();
        type = typeName == null ? null : Type.valueOf(typeName);
        title = in.readString();
        itemTitle = in.readString();
        icon = in.readString();
        key = in.readString();
        child = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<CrowdReportItem> CREATOR = new Creator<CrowdReportItem>() {
        @Override
        public CrowdReportItem createFromParcel(Parcel in) {
            return new CrowdReportItem(in);
        }

        @Override
        public CrowdReportItem[] newArray(int size) {
            return new CrowdReportItem[size];
        }
    };

    /**
     * The entries of a JSON array; an empty list when the text is not one.
     */
    public static List<CrowdReportItem> parsJsonArray(String json) {
        try {
            CrowdReportItem[] items = new Gson().fromJson(json, CrowdReportItem[].class);
            if (items != null)
                return new ArrayList<>(Arrays.asList(items));
        } catch (Exception ignore) {
        }
        return new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type == null ? null : type.name());
        dest.writeString(title);
        dest.writeString(itemTitle);
        dest.writeString(icon);
        dest.writeString(key);
        dest.writeTypedList(child);
    }
}
