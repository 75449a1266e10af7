package unnamed;

import java.util.List;

import org.zenvevex.profile.api.model.response.TabsModel;

/**
 * The profile screen as the header fragment reports to it: the tabs (with the default tab slug and
 * the avatar and badge the reviews tab shows) once the profile has loaded, or the error that
 * stopped the load.
 */
public interface ProfileView {
    void onTabsLoaded(List<TabsModel> tabs, String tabSlug, String avatarUrl, String badgeUrl);

    void onError(ApiError error);
}
