/*
 * Receives the profile load result: the tab list with comment, report and routing counts as
 * strings, or an ApiError.
 */
package org.zenvevex.profile.views.interfaces;

import java.util.List;

import org.zenvevex.profile.api.model.response.TabsModel;

import org.zenvevex.gamification.addComment.models.entities.error.ApiError;

public interface ProfileDataListener {
    void onTabsLoaded(List<TabsModel> tabsModelList, String commentCount, String reportCount, String routingCount);
    void onLoadError(ApiError error);
}
