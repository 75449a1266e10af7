package org.zenvevex.gamification.appreciate.models;

import org.zenvevex.belrotro.model.gamification.Reward;
import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;
import org.zenvevex.gamification.appreciate.models.response.RewardCategoryResponseModel;
import org.zenvevex.gamification.appreciate.models.view.AppreciateViewEntity;
import org.zenvevex.gamification.appreciate.models.view.RewardCategoryViewEntity;

import java.util.ArrayList;

/**
 * Turns an appreciation response into the view entity the reward dialogs show, keeping the
 * order of categories and their rewards.
 */
public final class AppreciateViewMapper {

    private AppreciateViewMapper() {
    }

    public static AppreciateViewEntity map(AppreciateResponseModel response) {
        AppreciateViewEntity entity = new AppreciateViewEntity();
        entity.setAppreciate(response.getSubtitle());
        entity.setAppreciateTitle(response.getTitle());
        entity.setAppreciateImageUrl(response.getAppreciateImageUrl());
        entity.setHint(response.getHint());
        // With no categories the entity keeps its empty default.
        if (response.getCategories() == null) {
            return entity;
        }
        ArrayList<RewardCategoryViewEntity> categories = new ArrayList<>();
        for (RewardCategoryResponseModel category : response.getCategories()) {
            RewardCategoryViewEntity view = new RewardCategoryViewEntity();
            view.setTitle(category.getTitle());
            view.setTotalScore(category.getTotalScore());
            if (category.getDetails() != null) {
                view.setDetails(new ArrayList<Reward>(category.getDetails()));
            }
            categories.add(view);
        }
        entity.setCategories(categories);
        return entity;
    }
}
