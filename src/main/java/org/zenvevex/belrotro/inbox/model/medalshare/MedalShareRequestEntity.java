/*
 * Pairs a message id with a MedalShareExtraRequestEntity and passes both around as one Parcelable.
 * The extra is built either from three separate strings or from one query-string form that the
 * nested class parses. It is written as a nested Parcelable after the id.
 */
package org.zenvevex.belrotro.inbox.model.medalshare;

import android.os.Parcel;
import android.os.Parcelable;

public class MedalShareRequestEntity implements Parcelable {
    private long messageId;
    private MedalShareExtraRequestEntity extra;

    public static final Parcelable.Creator<MedalShareRequestEntity> CREATOR =
            new Creator<MedalShareRequestEntity>() {
                @Override
                public MedalShareRequestEntity createFromParcel(Parcel parcel) {
                    return new MedalShareRequestEntity(parcel);
                }

                @Override
                public MedalShareRequestEntity[] newArray(int size) {
                    return new MedalShareRequestEntity[size];
                }
            };

    /**
     * Wraps the three strings in a new extra object; the values are stored exactly as given.
     */
    public MedalShareRequestEntity(long messageId, String text, String sc, String badgeId) {
        this.messageId = messageId;
        this.extra = new MedalShareExtraRequestEntity(text, sc, badgeId);
    }

    public MedalShareExtraRequestEntity getExtra() {
        return extra;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setExtra(MedalShareExtraRequestEntity extra) {
        this.extra = extra;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id first and the nested extra second, matching the read order in the Parcel
     * constructor. writeParcelable also records the class name, so readParcelable can recreate the
     * right type.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.messageId);
        parcel.writeParcelable(this.extra, flags);
    }

    /**
     * The extra string is parsed by the nested class's query-string constructor; see there for how
     * missing keys become null.
     */
    public MedalShareRequestEntity(long messageId, String extra) {
        this.messageId = messageId;
        this.extra = new MedalShareExtraRequestEntity(extra);
    }

    /**
     * readParcelable needs the nested class's loader to find MedalShareExtraRequestEntity.CREATOR.
     * A null extra written by writeToParcel is read back as null.
     */
    public MedalShareRequestEntity(Parcel parcel) {
        this.messageId = parcel.readLong();
        this.extra = parcel.readParcelable(MedalShareExtraRequestEntity.class.getClassLoader());
    }
}
