/*
 * Carries one feedback submission for Gson serialization, with JSON names fixed by
 * @SerializedName. The constructor fills the version, SDK level, device model and driver flag;
 * setters fill the rest, and toString prints only a subset.
 */
package unnamed;

import android.os.Build;

import org.zenvevex.belrotro.navigator.service.CoreService;
import com.google.gson.annotations.SerializedName;

public class FeedbackJobModel {
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("rank")
    private int rank;

    @SerializedName("email")
    private String email;

    @SerializedName("comment")
    private String comment;

    @SerializedName("date")
    private String date;

    @SerializedName("playService")
    private long playService;

    @SerializedName("createTime")
    private long createTime;

    @SerializedName("defaultRoutingType")
    private String defaultRoutingType;

    /**
     * The four final fields have no setters and are set only by the constructor.
     */
    @SerializedName("versionCode")
    final private int versionCode;

    @SerializedName("android")
    final private int android;

    @SerializedName("device")
    final private String device;

    @SerializedName("isDriver")
    private boolean isDriver;

    public FeedbackJobModel() {
        // A fixed literal that stays the same unless edited here.
        versionCode = 70813;
        android = Build.VERSION.SDK_INT;
        device = Build.MODEL;
        // Reads CoreService.coreViewModel statically, so constructing this before that field is
        // set throws NullPointerException.
        isDriver = DeviceUtils.isDriverApp(CoreService.coreViewModel.getReferrer().getValue());
    }

    public void setComment(String comment) {
        this.comment = comment;

    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDefaultRoutingType(String defaultRoutingType) {
        this.defaultRoutingType = defaultRoutingType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPlayService(long playService) {
        this.playService = playService;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Omits date, versionCode, android, device and isDriver, and wraps the numeric playService
        // and createTime in quotes.
        return "FeedbackJobModel{" +
                "uuid='" + uuid + '\'' +
                ", rank=" + rank +
                ", email='" + email + '\'' +
                ", comment='" + comment + '\'' +
                ", playService='" + playService + '\'' +
                ", createTime='" + createTime + '\'' +
                ", defaultRoutingType='" + defaultRoutingType + '\'' +
                '}';

    }
}
