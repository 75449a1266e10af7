package org.zenvevex.gamification.addPhoto.views.callback;

import org.zenvevex.gamification.addPhoto.views.models.RecommendLocationViewEntity;

/***
 * This interface is used for, recommended location list in photo module
 * is clicked and selected.
 *
 */
public interface RecommendedLocationClickInterface {
    /**
     * Receives the addPhoto RecommendLocationViewEntity, not the addComment class of the same
     * name.
     */
    void locationClicked(RecommendLocationViewEntity item);
}
