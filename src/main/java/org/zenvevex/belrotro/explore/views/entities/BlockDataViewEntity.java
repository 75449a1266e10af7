/*
 * Base type for every block payload, and the point where a response payload becomes its matching
 * view entity according to the response model's runtime class. Subclasses hold the fields and
 * parcel them. The base writes and reads nothing. BlockViewEntity stores the result of the
 * conversion as its data.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreAreaItemResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreBlockDataResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreBriefListResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreCommentExperienceItemResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreDistanceVicinityResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreExpandedListResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreExperienceInvitationItemResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreExperienceItemResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreHtmlItemResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExplorePoiItemResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreSignVicinityResponseModel;

/**
 * The lint warning about a missing CREATOR is silenced because the base declares none.
 * Unparcelling goes through each subclass's own CREATOR.
 */
@SuppressLint("ParcelCreator")
public class BlockDataViewEntity implements Parcelable {

    /**
     * Subclass constructors call this implicitly; the base holds no state to set up.
     */
    public BlockDataViewEntity() {
    }

    /**
     * Checks run top to bottom and the first instanceof match wins. A response class that
     * subclasses another listed class must therefore be tested before its parent.
     */
    public static BlockDataViewEntity fromResponseModel(ExploreBlockDataResponseModel model) {
        if (model == null) return null;
        else if (model instanceof ExploreAreaItemResponseModel) {
            return AreaItemViewEntity.fromResponseModel((ExploreAreaItemResponseModel) model);
        } else if (model instanceof ExploreBriefListResponseModel) {
            return BriefListViewEntity.fromResponseModel((ExploreBriefListResponseModel) model);
        } else if (model instanceof ExploreExpandedListResponseModel) {
            return ExpandedListViewEntity.fromResponseModel((ExploreExpandedListResponseModel) model);
        } else if (model instanceof ExploreExperienceInvitationItemResponseModel) {
            return ExperienceInvitationItemViewEntity.fromResponseModel((ExploreExperienceInvitationItemResponseModel) model);
        } else if (model instanceof ExploreCommentExperienceItemResponseModel) {
            return CommentExperienceItemViewEntity.fromResponseModel((ExploreCommentExperienceItemResponseModel) model);
        } else if (model instanceof ExploreExperienceItemResponseModel) {
            return ExperienceItemViewEntity.fromResponseModel((ExploreExperienceItemResponseModel) model);
        } else if (model instanceof ExploreHtmlItemResponseModel) {
            return HtmlItemViewEntity.fromResponseModel((ExploreHtmlItemResponseModel) model);
        } else if (model instanceof ExplorePoiItemResponseModel) {
            return PoiItemViewEntity.fromResponseModel((ExplorePoiItemResponseModel) model);
        } else if (model instanceof ExploreSignVicinityResponseModel) {
            return SignVicinityViewEntity.fromResponseModel((ExploreSignVicinityResponseModel) model);
        } else if (model instanceof ExploreDistanceVicinityResponseModel) {
            return DistanceVicinityViewEntity.fromResponseModel((ExploreDistanceVicinityResponseModel) model);
        }
        // A model of an unlisted subtype falls through to null, so its block ends up with no
        // payload.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so a plain base instance parcels to no fields; subclasses override this with
     * their own fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Reads nothing, matching the empty writeToParcel.
     */
    public BlockDataViewEntity(Parcel in) {
    }
}
