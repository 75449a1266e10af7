package org.zenvevex.gamification.pushDialogs.models.starter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer option of a pushed question: the id sent back when it is picked and its title.
 */
public class NotificationFollowupModel implements Parcelable
{
    private long    id;
    private String  title;

    public static final Creator<NotificationFollowupModel> CREATOR = new Creator<NotificationFollowupModel>() {
        @Override
        public NotificationFollowupModel createFromParcel(Parcel in)
        {
            return new NotificationFollowupModel(in);
        }

        @Override
        public NotificationFollowupModel[] newArray(int size) {
            return new NotificationFollowupModel[size];
        }
    };

    public NotificationFollowupModel(long id, String title)
    {
        this.id = id;
        this.title = title;
    }

    protected NotificationFollowupModel(Parcel in)
    {
        id = in.readLong();
        title = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(id);
        dest.writeString(title);
    }
}
