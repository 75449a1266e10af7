/*
 * Models one entry of a settings tree: a key, texts, an icon, an option list and selected index,
 * on/off and visibility flags, a numeric range with a current value, a SettingType and child
 * entries. It is read from a JSON array via parsJsonArray and carried between Android components
 * as a Parcelable, with every field written and read back.
 */
package org.zenvevex.belrotro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingObject implements Parcelable {
    public String key;
    public String name;
    public String detail;
    public String icon;
    public List<String> items;
    public int selected;
    public boolean active;
    public SettingType type;
    public List<SettingObject> child;
    public int min;
    public int max;
    public int value;
    public boolean invisible;

    /**
     * Must read in exactly the order writeToParcel writes. Booleans come back from single bytes,
     * where any non-zero byte means true.
     */
    public SettingObject(Parcel in) {
        key = in.readString();
        name = in.readString();
        detail = in.readString();
        icon = in.readString();
        items = in.createStringArrayList();
        selected = in.readInt();
        active = in.readByte() != 0;
        invisible = in.readByte() != 0;
        child = in.createTypedArrayList(SettingObject.CREATOR);
        min = in.readInt();
        max = in.readInt();
        value = in.readInt();
        // The type travels as its enum name. valueOf throws IllegalArgumentException for a name
        // SettingType lacks, and writeToParcel needs type non-null since it calls name().
        type = SettingType.valueOf(in.readString());
    }

    public static final Creator<SettingObject> CREATOR = new Creator<SettingObject>() {
        @Override
        public SettingObject createFromParcel(Parcel in) {
            return new SettingObject(in);
        }

        @Override
        public SettingObject[] newArray(int size) {
            return new SettingObject[size];
        }
    };

    /**
     * Same contract as the routing parser: failures and null or blank input give an empty list,
     * while success gives a fixed-size list over the array.
     */
    public static List<SettingObject> parsJsonArray(String response) {
        try {
            Gson gson = new GsonBuilder().create();
            SettingObject[] arr = gson.fromJson(
                    response,
                    SettingObject[].class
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
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(detail);
        dest.writeString(icon);
        dest.writeStringList(items);
        dest.writeInt(selected);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (invisible ? 1 : 0));
        dest.writeTypedList(child);
        dest.writeInt(min);
        dest.writeInt(max);
        dest.writeInt(value);
        dest.writeString(type.name());
    }
}
