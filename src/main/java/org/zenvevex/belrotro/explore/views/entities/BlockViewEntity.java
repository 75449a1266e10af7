/*
 * One block of the explore list: a type string naming how to render it and which payload class to
 * expect, plus a BlockDataViewEntity payload. Blocks are built from ExploreBlockResponseModel,
 * compared by BlockDiffCallback and carried as Parcelables. Only the type and payload are
 * parcelled, so a block restored from a parcel has a null id. The type strings below must match
 * the response's type exactly, because fromResponseModel copies it unchanged.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreBlockResponseModel;

public class BlockViewEntity implements Parcelable {

    private String id;
    private String type;
    private BlockDataViewEntity data;

    /**
     * The type is copied without checks; the payload goes through the base class's dispatcher and
     * may be null.
     */
    public static BlockViewEntity fromResponseModel(ExploreBlockResponseModel model) {
        if (model == null) return null;
        return new BlockViewEntity(
                model.getType(),
                BlockDataViewEntity.fromResponseModel(model.getData())
        );
    }

    /**
     * Each call draws a fresh random id, so two blocks built from the same response get different
     * ids.
     */
    public BlockViewEntity(String type, BlockDataViewEntity data) {
        this.id = UUID.randomUUID().toString();
        this.type = type;
        this.data = data;
    }

    public BlockDataViewEntity getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setData(BlockDataViewEntity data) {
        this.data = data;
    }

    /**
     * Lets a caller keep an id across rebuilt blocks, since neither parcelling nor
     * fromResponseModel preserves it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Compared with plain String equality in BlockDiffCallback and the Parcel constructor. The two
     * vicinity constants carry an _ITEM suffix that their names lack.
     */
    public static final String TYPE_DIVIDER = "DIVIDER";
    public static final String TYPE_PAGINATION_LOADING = "PAGINATION_LOADING";
    public static final String TYPE_TOP_CATEGORIES_ITEM = "TOP_CATEGORIES_ITEM";
    public static final String TYPE_HORIZONTAL_SHOW_MORE = "HORIZONTAL_SHOW_MORE";
    public static final String TYPE_VERTICAL_SHOW_MORE = "VERTICAL_SHOW_MORE";
    public static final String TYPE_EMPTY = "EMPTY";
    public static final String TYPE_EXPERIENCE_INVITATION = "EXPERIENCE_INVITATION";
    public static final String TYPE_COMMENT_EXPERIENCE_ITEM = "COMMENT_EXPERIENCE_ITEM";
    public static final String TYPE_EXPERIENCE_ITEM = "EXPERIENCE_ITEM";
    public static final String TYPE_BRIDGE_ITEM = "BRIDGE_ITEM";
    public static final String TYPE_POI_ITEM = "POI_ITEM";
    public static final String TYPE_SIGN_VICINITY = "SIGN_VICINITY_ITEM";
    public static final String TYPE_DISTANCE_VICINITY = "DISTANCE_VICINITY_ITEM";
    public static final String TYPE_HTML_ITEM = "HTML_ITEM";
    public static final String TYPE_BRIEF_LIST = "BRIEF_LIST";
    public static final String TYPE_EXPANDED_LIST = "EXPANDED_LIST";

    /**
     * Android finds this field by name when unparcelling and hands off to the Parcel constructor.
     */
    public static final Creator<BlockViewEntity> CREATOR = new Creator<BlockViewEntity>() {
        public BlockViewEntity createFromParcel(Parcel in) {
            return new BlockViewEntity(in);
        }

        public BlockViewEntity[] newArray(int size) {
            return new BlockViewEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable stores the payload's class name with its fields, which lets the reading side
     * rebuild the concrete subclass. A null payload is written as null and comes back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeParcelable(data, flags);
    }

    /**
     * Unlike the two-argument constructor, this keeps the given id instead of drawing a random
     * one.
     */
    public BlockViewEntity(String id, String type, BlockDataViewEntity data) {
        this.id = id;
        this.type = type;
        this.data = data;
    }

    public BlockViewEntity(Parcel in) {
        // A block written with a null type throws NullPointerException at the switch below.
        type = in.readString();
        // Each case resolves the payload with the class loader of its expected class. Types
        // without a case here, including both vicinity types, still read their payload.
        switch (type) {
            case TYPE_EXPERIENCE_ITEM:
                data = in.readParcelable(ExperienceItemViewEntity.class.getClassLoader());
                break;
            case TYPE_EXPERIENCE_INVITATION:
                data = in.readParcelable(ExperienceInvitationItemViewEntity.class.getClassLoader());
                break;
            case TYPE_COMMENT_EXPERIENCE_ITEM:
                data = in.readParcelable(CommentExperienceItemViewEntity.class.getClassLoader());
                break;
            case TYPE_BRIEF_LIST:
                data = in.readParcelable(BriefListViewEntity.class.getClassLoader());
                break;
            case TYPE_EXPANDED_LIST:
                data = in.readParcelable(ExpandedListViewEntity.class.getClassLoader());
                break;
            case TYPE_BRIDGE_ITEM:
                data = in.readParcelable(AreaItemViewEntity.class.getClassLoader());
                break;
            case TYPE_POI_ITEM:
                data = in.readParcelable(PoiItemViewEntity.class.getClassLoader());
                break;
            case TYPE_HTML_ITEM:
                data = in.readParcelable(HtmlItemViewEntity.class.getClassLoader());
                break;
            default:
                // The concrete payload class comes from the name that writeParcelable stored, so
                // this loader only needs to reach that class.
                data = in.readParcelable(BlockDataViewEntity.class.getClassLoader());
                break;
        }
    }
}
