/*
 * Carries three share strings (text, sc, badgeId) that can be set directly, parsed from the query
 * string of a URI-like string, or restored from a Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order, because Parcel reads are positional.
 */
package org.zenvevex.belrotro.inbox.model.medalshare;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MedalShareExtraRequestEntity implements Parcelable {
    private String text;
    private String sc;
    private String badgeId;

    public static final Creator<MedalShareExtraRequestEntity> CREATOR =
            new Creator<MedalShareExtraRequestEntity>() {
                @Override
                public MedalShareExtraRequestEntity createFromParcel(Parcel parcel) {
                    return new MedalShareExtraRequestEntity(parcel);
                }

                @Override
                public MedalShareExtraRequestEntity[] newArray(int size) {
                    return new MedalShareExtraRequestEntity[size];
                }
            };

    public MedalShareExtraRequestEntity(String text, String sc, String badgeId) {
        this.text = text;
        this.sc = sc;
        this.badgeId = badgeId;
    }

    public String getBadgeId() {
        return badgeId;
    }

    public String getSc() {
        return sc;
    }

    public String getText() {
        return text;
    }

    public void setBadgeId(String badgeId) {
        this.badgeId = badgeId;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public void setText(String text) {
        this.text = text;
    }


    /**
     * Writes text, sc and badgeId in that order, and the Parcel constructor reads them back in the
     * same order, so reordering either side swaps field values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.text);
        parcel.writeString(this.sc);
        parcel.writeString(this.badgeId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field comes from the query parameter of the same name. Uri.getQueryParameter decodes
     * percent-escapes, returns the first value when a key repeats, and returns null when a key is
     * absent. For example, ?text=hi%20there&badgeId=7 gives text "hi there", sc null and badgeId
     * "7".
     */
    public MedalShareExtraRequestEntity(String extra) {
        Uri uri = Uri.parse(extra);

        this.text = uri.getQueryParameter("text");
        this.sc = uri.getQueryParameter("sc");
        this.badgeId = uri.getQueryParameter("badgeId");
    }

    public MedalShareExtraRequestEntity(Parcel parcel) {
        this.text = parcel.readString();
        this.sc = parcel.readString();
        this.badgeId = parcel.readString();
    }
}
