package org.zenvevex.belrotro.infobox.model.infobox;

import androidx.core.util.Consumer;
import android.annotation.SuppressLint;
import android.os.Parcel;
import android.view.View;

import com.google.gson.annotations.Expose;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Action button model in an infobox. The client-side flags below sit alongside the server-provided
 * Item fields.
 */
public class ActionItem extends Item {
    @Expose(serialize = false, deserialize = false)
    private Consumer<Void> consumer;
    @Expose(serialize = false, deserialize = false)
    private boolean isPreparing = false;
    @Expose(serialize = false, deserialize = false)
    private boolean isEnable = true;
    @Expose(serialize = false, deserialize = false)
    private boolean isActionable = false;
    @Expose(serialize = false, deserialize = false)
    private int visibility = View.VISIBLE;

    public ActionItem() {

        // "action" is the type tag passed up to Item.
        super("action");
    }

    public void setActionable(boolean actionable) {
        isActionable = actionable;
    }

    /**
     * Reads the Item part first, then the fields in the same order writeToParcel writes them.
     * isActionable and consumer are not carried, so a restored item has false and null for them.
     */
    public ActionItem(Parcel in) {
        super(in);
        isPreparing = in.readByte() != 0;
        isEnable = in.readByte() != 0;
        visibility = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent fields must be written first to match the read order in ActionItem(Parcel).
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isPreparing ? 1 : 0));
        dest.writeByte((byte) (isEnable ? 1 : 0));
        dest.writeInt(visibility);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActionItem> CREATOR = new Creator<ActionItem>() {
        @Override
        public ActionItem createFromParcel(Parcel in) {
            return new ActionItem(in);
        }

        @Override
        public ActionItem[] newArray(int size) {
            return new ActionItem[size];
        }
    };

    /**
     * The title follows isPreparing: one label while routing is being prepared, the normal go
     * label otherwise.
     */
    public static ActionItem createGoItem(boolean isActionable, boolean isPreparing, Consumer<Void> consumer) {
        ActionItem actionItem = new ActionItem();
        actionItem.setAction("infobox://go.belrotro.org");
        actionItem.setHandler("go");
        actionItem.setActionable(isActionable);
        actionItem.setPreparing(isPreparing);
        actionItem.setConsumer(consumer);
        actionItem.setTitle(isPreparing ? "در حال مسیریابی" : "بزن بریم");
        return actionItem;
    }

    public static ActionItem createRoutingItem() {
        ActionItem actionItem = new ActionItem();
        actionItem.setAction("infobox://routing.belrotro.org");
        actionItem.setActionable(true);

        actionItem.setHandler("routing");
        actionItem.setTitle("مسیریابی");
        return actionItem;
    }

    public static ActionItem createShareItem() {
        ActionItem actionItem = new ActionItem();
        actionItem.setAction("infobox://share.belrotro.org");
        actionItem.setHandler("share");
        actionItem.setTitle("ارسال");
        return actionItem;
    }

    public static ActionItem createSaveItem() {
        ActionItem actionItem = new ActionItem();
        actionItem.setAction("infobox://save.belrotro.org");
        actionItem.setHandler("save");
        actionItem.setTitle("ذخیره");
        return actionItem;
    }

    /**
     * Uses the same action and handler as the go item, but with its own icon and title. The
     * wrapper always calls consumer with null, whatever value the item passes.
     */
    public static ActionItem createGpsItem(Consumer<Void> consumer) {
        ActionItem actionItem = new ActionItem();
        actionItem.setAction("infobox://go.belrotro.org");
        actionItem.setHandler("go");
        actionItem.setConsumer(value -> consumer.accept(null));
        // A positive resIcon makes getIconResource return this icon instead of the one for the
        // "go" handler.
        actionItem.setResIcon(R.drawable.ic_gps_fixed_white_24dp);
        actionItem.setVisibility(View.VISIBLE);
        actionItem.setActionable(false);
        actionItem.setEnable(true);
        actionItem.setTitle("فعال سازی GPS");
        return actionItem;
    }

    public static ActionItem createReportClosedRoadItem() {
        ActionItem actionItem = new ActionItem();
        actionItem.setAction("infobox://reportclosedroad.belrotro.org");
        actionItem.setHandler("reportclosedroad");
        actionItem.setTitle(" گزارش رفع مسدودی ");
        return actionItem;
    }

    @SuppressLint("ResourceType")
    public int getIconResource() {
        // An explicit resIcon above zero wins. Otherwise the icon follows handler, and 0 means no
        // icon for the listed handlers and for any unknown one.
        if (resIcon > 0) return resIcon;
        switch (handler) {
            case "go":
                return R.drawable.ic_navigate;
            case "dial":
                return R.drawable.ic_call_black_24dp;
            case "share":
                return R.drawable.ic_share_fill;
            case "save":
                return R.drawable.ic_info_box_action_save_mini;
            case "link":
                return R.drawable.ic_link;
            case "reportclosedroad":
                return R.drawable.ic_report_closed_road;
            case "routing":
                return R.drawable.ic_routing;
            case "reserve":
            case "special":
            case "support":
            case "internal":
            default:
                return 0;
        }
    }

    public Consumer<Void> getConsumer() {
        return consumer;
    }

    public int getVisibility() {
        return visibility;
    }

    public boolean isActionable() {
        return isActionable;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isPreparing() {
        return isPreparing;
    }

    public void setConsumer(Consumer<Void> consumer) {
        this.consumer = consumer;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setPreparing(boolean preparing) {
        isPreparing = preparing;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
