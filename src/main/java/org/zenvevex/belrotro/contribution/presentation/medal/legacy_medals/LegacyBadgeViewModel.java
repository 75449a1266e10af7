/*
 * Loads legacy badge data into badgeState for a view. Each load method first marks badgeState as
 * loading. It then subscribes a fresh StateObserver, bound to badgeState, to the repository's
 * Observable and tracks that observer in disposables, which onCleared clears.
 */
package org.zenvevex.belrotro.contribution.presentation.medal.legacy_medals;

import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import org.zenvevex.belrotro.contribution.domain.model.legacy.LegacyBadgeResponse;

import org.zenvevex.belrotro.contribution.data.medal.legacy.LegacyMedalRepository;
import org.zenvevex.belrotro.contribution.presentation.state.StateLiveData;
import org.zenvevex.belrotro.contribution.presentation.state.StateObserver;

public class LegacyBadgeViewModel extends ViewModel {

    public final LegacyMedalRepository badgeRepository;
    public CompositeDisposable disposables = new CompositeDisposable();
    public StateLiveData<LegacyBadgeResponse> badgeState = new StateLiveData<>();

    public LegacyBadgeViewModel(LegacyMedalRepository badgeRepository) {
        this.badgeRepository = badgeRepository;
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }

    /**
     * Each call builds a new observer, so several loads keep separate subscriptions while all are
     * bound to the same badgeState.
     */
    public final StateObserver<LegacyBadgeResponse> createBadgeObserver() {
        return new StateObserver<>(badgeState);
    }

    public void loadBadges() {
        badgeState.postLoading();
        Observable<LegacyBadgeResponse> badges = badgeRepository.getBadges();
        StateObserver<LegacyBadgeResponse> observer = createBadgeObserver();
        badges.subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * Same flow as loadBadges, but asks the repository for the badges of one id.
     */
    public void loadBadge(long id) {
        badgeState.postLoading();
        Observable<LegacyBadgeResponse> badges = badgeRepository.getBadges(id);
        StateObserver<LegacyBadgeResponse> observer = createBadgeObserver();
        badges.subscribeWith(observer);
        disposables.add(observer);
    }
}
