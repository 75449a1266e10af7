/*
 * Shows a player's badges, or the current user's, in a flexbox grid, and opens a detail dialog
 * when a badge is tapped. newInstance stores the player id, and loadBadges reads it to choose
 * which fetch to ask of the activity-scoped BadgeViewModel. Results reach handleStateChange
 * through the view model's userBadges observer, which swaps in a new BadgesAdapter on success and
 * shows a retry button on some errors. The swipe-refresh view shows only the loading state.
 */
package org.zenvevex.belrotro.ui.profile.userBadges;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.button.MaterialButton;

import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import org.zenvevex.belrotro.model.common.StateData;
import org.zenvevex.belrotro.model.profile.Badge;
import org.zenvevex.belrotro.model.profile.UserBadge;
import org.zenvevex.belrotro.model.profile.UserBadgeList;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.zenvevex.belrotro.ui.message.ErrorDialogs;
import app.client.core.ui.dialogs.BadgeDetailDialog;
import unnamed.LayoutFragment;
import app.client.core.ui.fragments.badges.BadgeViewModel;
import app.client.core.ui.fragments.badges.BadgesAdapter;
import app.client.core.utils.ErrorUtils;
import app.client.core.utils.OnItemClickListener;

public class BadgeFragment extends LayoutFragment {

    @BindView(R.id.badgeRecyclerView)
    public RecyclerView badgesRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tryAgain)
    public MaterialButton tryAgain;

    /**
     * Obtained from the activity's ViewModelProvider in onViewCreated, so it stays null until the
     * view exists.
     */
    public BadgeViewModel viewModel;
    /**
     * Given to every BadgesAdapter built in handleStateChange, so each tapped badge leads to
     * showBadgeDetail.
     */
    public OnItemClickListener<Badge> badgeClickListener = (badge, position) -> showBadgeDetail(badge, position);

    /**
     * loadBadges reads the id under the same "playerId" key; a value of zero or less loads the
     * current user's badges instead.
     */
    public static BadgeFragment newInstance(long playerId) {
        Bundle args = new Bundle();
        args.putLong("playerId", playerId);

        BadgeFragment fragment = new BadgeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Passes the badge's icon under the "url" key, next to its id, title and description, and
     * shows the dialog under the tag "badgeProfile".
     */
    private void showBadgeDetail(Badge badge, int position) {
        BadgeDetailDialog badgeDetailFragment = new BadgeDetailDialog();
        Bundle bundle = new Bundle();

        bundle.putInt("id", badge.getId());
        bundle.putString("title", badge.getTitle());
        bundle.putString("description", badge.getDescription());
        bundle.putString("url", badge.getIcon());

        badgeDetailFragment.setArguments(bundle);
        badgeDetailFragment.show(getChildFragmentManager().m(), "badgeProfile");
    }

    private void onTryAgainClick(View view) {
        loadBadges();
    }

    /**
     * Checks only the first UserBadge, and later entries are ignored. An empty or null list, or a
     * first entry with a null badge list, gives false, so no adapter is set.
     */
    public final boolean hasBadges(List<UserBadge> userBadgeList) {
        return userBadgeList != null
                && userBadgeList.size() > 0
                && userBadgeList.get(0).getBadgeList() != null;
    }

    /**
     * Expects arguments to be set, as newInstance does. When "playerId" is absent, the -1 default
     * selects the current user's badges.
     */
    public final void loadBadges() {
        long playerId = getArguments().getLong("playerId", -1);
        // A positive player id loads that player's badges, otherwise the current user's.
        if (playerId > 0) {
            viewModel.fetchPlayerBadges(playerId);
        } else {
            viewModel.fetchUserBadges();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a fragment destroyed before onViewCreated created the view model.
        if (viewModel != null && viewModel.compositeDisposable != null)
            viewModel.compositeDisposable.d();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so the same instance and its userBadges data are shared with
        // anything else in that activity asking for BadgeViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(BadgeViewModel.class);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(requireContext());
        layoutManager.N2(2);
        badgesRecyclerView.setLayoutManager(layoutManager);

        // Bound to the view's lifecycle, so state changes stop reaching handleStateChange once the
        // view is destroyed.
        viewModel.userBadges.observe(getViewLifecycleOwner(), userBadgeListStateData -> handleStateChange(userBadgeListStateData));

        // Each new view starts a fresh fetch, even when the shared view model already holds data.
        loadBadges();

        tryAgain.setOnClickListener(this::onTryAgainClick);
    }

    /**
     * On SUCCESS without badges the adapter already set is kept. On ERROR, the retry button and,
     * where ErrorUtils.shouldShow allows, an error dialog appear only when the layout manager's
     * g0() returns 0; otherwise the button is hidden.
     */
    public final void handleStateChange(StateData<UserBadgeList> userBadgeListStateData) {
        switch (userBadgeListStateData.getStatus()) {
            case LOADING:
            case COMPLETE:
                tryAgain.setVisibility(View.INVISIBLE);
                break;
            case SUCCESS:
                tryAgain.setVisibility(View.INVISIBLE);
                List<UserBadge> userBadgeList = userBadgeListStateData.getData().getPlayerBadgesList();
                if (hasBadges(userBadgeList))
                    badgesRecyclerView.setAdapter(
                            new BadgesAdapter(
                                    userBadgeList.get(0).getBadgeList(),
                                    badgeClickListener));
                break;
            case ERROR:
                org.zenvevex.belrotro.model.Error error = userBadgeListStateData.getError();
                if (badgesRecyclerView.getLayoutManager().g0() == 0) {
                    tryAgain.setVisibility(View.VISIBLE);
                    if (ErrorUtils.shouldShow(error)) {
                        ErrorDialogs.show(requireContext(), error.getMessage());
                    }
                } else
                    tryAgain.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        // Both flags follow LOADING alone: for example, a SUCCESS status disables and stops the
        // spinner, so retrying goes through the tryAgain button.
        swipeRefreshLayout.setEnabled(userBadgeListStateData.getStatus() == StateData.DataStatus.LOADING);
        swipeRefreshLayout.setRefreshing(userBadgeListStateData.getStatus() == StateData.DataStatus.LOADING);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_badge;
    }
}
