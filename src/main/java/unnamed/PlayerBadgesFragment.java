/*
 * Shows a player's badge categories in a paged list. onViewCreated reads the player id, wires up a
 * MedalViewModel, the adapter, the retry button and a scroll listener, then asks for page zero.
 * Each request goes to the view model, whose getMedalResult publishes DataState values that
 * handleBadgesState turns into loading UI, loaded items or the error path. An empty result is
 * rerouted as a failure, so retry shows when nothing is listed. Adapter callbacks open a category
 * fragment, start the legacy badge activity or reset the list.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import org.zenvevex.belrotro.contribution.data.medal.main.MedalRepositoryImpl;
import org.zenvevex.belrotro.contribution.domain.model.Medal;
import org.zenvevex.belrotro.contribution.domain.model.MedalCategory;
import org.zenvevex.belrotro.contribution.domain.model.MedalResponse;
import org.zenvevex.belrotro.contribution.presentation.medal.legacy_medals.LegacyBadgeActivity;
import org.zenvevex.belrotro.contribution.presentation.medal.main.MedalCallback;
import org.zenvevex.belrotro.contribution.presentation.medal.main.MedalViewModel;
import androidx.lifecycle.ViewModelProvider;

public class PlayerBadgesFragment extends LayoutFragment {
    /**
     * Static accessors that the callback and scroll listener below use to read fields and request
     * pages.
     */
    public static BadgesAdapter adapterOf(PlayerBadgesFragment fragment) {
        return fragment.adapter;
    }

    public static long playerIdOf(PlayerBadgesFragment fragment) {
        return fragment.playerId;
    }

    public static MedalViewModel viewModelOf(PlayerBadgesFragment fragment) {
        return fragment.viewModel;
    }

    public static void requestPageOf(PlayerBadgesFragment fragment, int page) {
        fragment.requestPage(page);
    }

    public BadgesAdapter adapter;
    public boolean hasPlayerId;
    public long playerId;
    public MaterialButton retryButton;
    public SwipeRefreshLayout swipeRefreshLayout;
    public MedalViewModel viewModel;

    /**
     * onViewCreated reads this id back and treats zero or less as no player.
     */
    public static PlayerBadgesFragment newInstance(long playerId) {
        Bundle bundle = new Bundle();
        bundle.putLong("playerId", playerId);
        PlayerBadgesFragment playerBadgesFragment = new PlayerBadgesFragment();
        playerBadgesFragment.setArguments(bundle);
        return playerBadgesFragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.PLAYER_BADGES;
    }

    public final void handleBadgesState(DataState<MedalResponse> resource) {
        // setLoading runs for every state. Loading turns the refresh spinner on; any other state
        // turns it off and also disables pull-to-refresh.
        boolean loading = resource instanceof DataState.Loading;
        setLoading(loading);
        if (loading) {
            return;
        }
        if (resource instanceof DataState.Success) {
            handleBadgesLoaded((MedalResponse) ((DataState.Success) resource).getValue());
        } else if (resource instanceof DataState.Failure) {
            handleError(((DataState.Failure) resource).getError());
        }
    }

    public final void handleBadgesLoaded(MedalResponse badgesResult) {
        // The list depends on the view model's medal count, on whether a player id is set, and on
        // whether the adapter was empty before this page.
        List<MedalCategory> items = badgesResult.getMedalCategoryList(this.viewModel.getMedalCount(), this.hasPlayerId, this.adapter.getItems().isEmpty());
        this.adapter.setItems(items);
        // A null or empty result is fed back as a Failure and reaches handleError, which shows
        // retry only if the adapter's item count is zero.
        if (items == null || items.isEmpty()) {
            handleBadgesState(DataState.Failure.of(new IllegalStateException("No badges")));
        }
    }

    public final void handleError(Throwable errorState) {
        // When rows are already shown, retry stays invisible. Only an empty list makes it
        // visible.
        if (this.adapter.getItemCount() != 0) {
            this.retryButton.setVisibility(View.INVISIBLE);
            return;
        }
        this.retryButton.setVisibility(View.VISIBLE);
        // Network errors also show their message as a short toast; other errors only show retry.
        if (NetworkExceptions.isNetworkError(errorState)) {
            Toast.makeText(requireContext(), errorState.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public final void requestPage(int page) {
        // With a player id, the request carrying that id is used; otherwise the plain page request
        // is used.
        if (this.hasPlayerId) {
            this.viewModel.requestMedalWithTime(page, this.playerId);
        } else {
            this.viewModel.requestMedal(page);
        }
    }

    public final void setLoading(boolean loading) {
        // Retry is hidden on every call, including when loading ends, and handleError may show it
        // again afterwards.
        this.retryButton.setVisibility(View.INVISIBLE);
        this.swipeRefreshLayout.setEnabled(loading);
        this.swipeRefreshLayout.setRefreshing(loading);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A missing argument gives -1, which the next line treats as no player.
        this.playerId = getArguments().getLong("playerId", -1L);
        this.hasPlayerId = this.playerId > 0;
        this.retryButton = (MaterialButton) view.findViewById(ViewIds.RETRY_BUTTON);
        this.swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.SWIPE_REFRESH);
        // The factory supplies a MedalRepositoryImpl built on the context. Scoping the provider to
        // the fragment keeps the same view model when the view is recreated.
        androidx.lifecycle.ViewModelProvider viewModelProvider = new ViewModelProvider(this, new MedalViewModelFactory(new MedalRepositoryImpl(requireContext())));
        this.viewModel = viewModelProvider.get(MedalViewModel.class);
        // actionListener is a field initializer, so it already exists when the adapter is built
        // here.
        this.adapter = new BadgesAdapter(this.actionListener);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(ViewIds.RECYCLER_VIEW);
        recyclerView.setAdapter(this.adapter);
        EdgeToEdgeUtils.applyNavigationBarBottomPadding(recyclerView);
        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        this.viewModel.getMedalResult().observe(getViewLifecycleOwner(), resource -> handleBadgesState(resource));
        // Retry always restarts from page zero.
        this.retryButton.setOnClickListener(clickedView -> requestPage(0));
        requestPage(0);
        // Each page number passed to onLoadMore goes straight to requestPage.
        recyclerView.addOnScrollListener(new EndlessScrollListener2(recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int count, RecyclerView scrolledView) {
                PlayerBadgesFragment.requestPageOf(PlayerBadgesFragment.this, page);
            }
        });
    }

    public final MedalCallback actionListener = new MedalCallback() {
        @Override
        public void onOpenMedal(Medal medal, String str) {
            // Hides this fragment instead of replacing it, adds the category fragment over the
            // activity content and records the step, so Back returns to this list.
            PlayerBadgesFragment.this.getParentFragmentManager().beginTransaction().hide(PlayerBadgesFragment.this).add(android.R.id.content, MedalCategoryFragment.newInstance(medal.id, str, PlayerBadgesFragment.playerIdOf(PlayerBadgesFragment.this)), null).addToBackStack(null).commit();
        }

        @Override
        public void onClickLegacyCard() {
            // The legacy screen gets the same player id, which can be -1 when none was given.
            LegacyBadgeActivity.start(PlayerBadgesFragment.this.requireContext(), PlayerBadgesFragment.playerIdOf(PlayerBadgesFragment.this));
        }

        @Override
        public void onCloseLegacyCard() {
            // The adapter is cleared and the first page asked again, so it is built anew with the
            // card at its new place.
            PlayerBadgesFragment.viewModelOf(PlayerBadgesFragment.this).refreshMedals();
            PlayerBadgesFragment.adapterOf(PlayerBadgesFragment.this).clear();
            PlayerBadgesFragment.requestPageOf(PlayerBadgesFragment.this, 0);
        }
    };
}
