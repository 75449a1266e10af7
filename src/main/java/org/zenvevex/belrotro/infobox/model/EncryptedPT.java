package org.zenvevex.belrotro.infobox.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.zenvevex.belrotro.utils.StringUtils;

public class EncryptedPT implements Parcelable {

    @SerializedName("busLines")
    public String busLines;
    @SerializedName("briefBusLines")
    public String briefBusLines;
    @SerializedName("copyright")
    public String copyright;

    public EncryptedPT() {
    }

    public EncryptedPT(Parcel in) {
        busLines = in.readString();
        briefBusLines = in.readString();
        copyright = in.readString();
    }

    public static final Creator<EncryptedPT> CREATOR = new Creator<EncryptedPT>() {
        @Override
        public EncryptedPT createFromParcel(Parcel in) {
            return new EncryptedPT(in);
        }

        @Override
        public EncryptedPT[] newArray(int size) {
            return new EncryptedPT[size];
        }
    };

    /**
     * Returns null for a null or empty busLines. Bad Base64 makes Base64.decode throw
     * IllegalArgumentException, and text that is not a JSON array makes Gson throw, so broken
     * input surfaces as an exception rather than null.
     */
    @Nullable
    public Pair<List<BusLineModel>, String> decodeBusLines() {
        if (!StringUtils.isNotEmpty(busLines)) {
            return null;
        }
        byte[] enc_key_plain = "https://vendor.example".getBytes();
        byte[] bytes = Base64.decode(busLines, Base64.DEFAULT);
        // Base64 payload is XOR-ed with a repeating key
        for (int i = 0; i < bytes.length; i++) {
            // With a key of n bytes, data bytes 0, n and 2n all use key byte 0. XOR undoes itself,
            // so running the same loop over plain JSON bytes would produce the encoded form.
            bytes[i] = (byte) (bytes[i] ^ enc_key_plain[i % enc_key_plain.length]);
        }
        String busLinesJson;
        // Both branches decode as UTF-8; the version check only chooses between the constant and a
        // lookup by charset name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            busLinesJson = new String(bytes, StandardCharsets.UTF_8);
        } else {
            busLinesJson = new String(bytes, Charset.forName("UTF-8"));
        }
        Type type = new TypeToken<List<BusLineModel>>() {
        }.getType();
        List<BusLineModel> busLineModels = new Gson().fromJson(busLinesJson, type);
        return Pair.create(busLineModels, copyright);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(busLines);
        dest.writeString(briefBusLines);
        dest.writeString(copyright);
    }
}
