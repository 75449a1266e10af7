/*
 * Repository contract for contribution and profile features that mixes three styles of call. It
 * runs a menu item through an okhttp Callback, returns activity pages, contribution items and
 * metadata answers as RxJava Singles, and offers synchronous getters and setters for small stored
 * values such as the tip-of-day version and the scroller click count. Implementers also provide
 * onDestroy.
 */
package org.zenvevex.belrotro.domain.profile;

import com.rallevia.core.MapPos;

import java.util.List;

import okhttp3.Callback;

import org.zenvevex.belrotro.domain.BaseRepository;
import org.zenvevex.belrotro.model.gamification.Answer;
import org.zenvevex.belrotro.model.profile.ActivityModel;
import org.zenvevex.belrotro.model.profile.ContributionItem;
import org.zenvevex.belrotro.model.profile.MapPosition;
import org.zenvevex.belrotro.model.profile.MenuItem;

import io.reactivex.Single;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

public interface ContributionRepository extends BaseRepository {
    void execute(MenuItem menuItem, Callback callback);

    void setTipOfDayVersion(int tipOfDayVersion);

    int getTipOfDayVersion();

    Single<List<ActivityModel>> getActivities(int limit, int page);

    MapPos getUserLocation();
    Single<List<ContributionItem>> getContribute(MapPosition categoryId);
    void increaseScrollerButtonClickCount();
    int getScrollerClickCount();
    Single<ResponseModel> sendMetadataAction(String activityId, Answer answer);
}
