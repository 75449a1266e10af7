/*
 * Describes one node of a crowd-report UI tree: a title, an icon, a UI type, option labels, report
 * types, hints, a selected index and child nodes. Trees arrive as a JSON array through
 * parsJsonArray and can be passed between Android components as a Parcelable.
 */
package org.zenvevex.belrotro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutingCrowdReportObject implements Parcelable {
    public String title;
    public RoutingCrowdReportUiType type;
    public String icon;
    public List<String> items;
    public List<PlayerReportType> items_key;
    public List<RoutingCrowdReportObject> child;
    public boolean necessary;
    public List<String> hint;

    public int selected;

    /**
     * Reads fields in the order writeToParcel writes them: icon, title, child, items, hint,
     * selected. type, items_key and necessary are never written, so a parcelled copy has them null
     * or false.
     */
    public RoutingCrowdReportObject(Parcel in) {
        icon = in.readString();
        title = in.readString();
        child = in.createTypedArrayList(RoutingCrowdReportObject.CREATOR);
        items = in.createStringArrayList();
        hint = in.createStringArrayList();
        selected = in.readInt();
    }

    public static final Creator<RoutingCrowdReportObject> CREATOR = new Creator<RoutingCrowdReportObject>() {
        @Override
        public RoutingCrowdReportObject createFromParcel(Parcel in) {
            return new RoutingCrowdReportObject(in);
        }

        @Override
        public RoutingCrowdReportObject[] newArray(int size) {
            return new RoutingCrowdReportObject[size];
        }
    };

    /**
     * Any parse failure yields a new empty ArrayList. Null or blank input makes Gson return null,
     * which Arrays.asList rejects, so that also ends in the empty list. On success the list is
     * fixed-size and backed by the parsed array.
     */
    public static List<RoutingCrowdReportObject> parsJsonArray(String response) {
        try {
            Gson gson = new GsonBuilder().create();
            RoutingCrowdReportObject[] arr = gson.fromJson(
                    response,
                    RoutingCrowdReportObject[].class
            );
            return Arrays.asList(arr);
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
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeTypedList(child);
        dest.writeStringList(items);
        dest.writeStringList(hint);
        dest.writeInt(selected);
    }

    public enum RoutingCrowdReportUiType {
        LINK, REPORT, RadioButton, ImageView, TextView, EditText, LinkButton, ReportButton
    }

}
