/*
 * Shows message cards in a RecyclerView for an optional MapPosition taken from the fragment
 * arguments. onViewCreated gets an activity-scoped CardsViewModel, starts a load and observes
 * stateLiveData, so every state change goes through renderState. On non-empty data, renderState
 * filters the messages, converts them to contents and installs a fresh CardsAdapter. The fragment
 * hands itself to that adapter as the AdapterViewRenderer: bindViewAt runs a card's button, either
 * as an API call through the view model or by opening its URI, and bindView acts on a whole card.
 * The host activity must be a ProfileActivity, because its cards state is updated through a cast.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.annimon.stream.Stream;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.belrotro.utils.model.StateData;
import org.zenvevex.belrotro.model.profile.MapPosition;
import org.zenvevex.belrotro.ui.profile.ProfileActivity;
import org.zenvevex.belrotro.utils.CollectionUtils;

public class CardsFragment extends LayoutFragment implements AdapterViewRenderer {

    /**
     * Stores the position, which may be null, under the MAP_POSITION key that onViewCreated reads
     * back.
     */
    @NonNull
    public static CardsFragment newInstance(@Nullable MapPosition mapPosition) {
        Bundle args = new Bundle();

        CardsFragment fragment = new CardsFragment();
        args.putParcelable("MAP_POSITION", mapPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Taken from a provider scoped to the host activity, so fragments of the same activity get the
     * same instance.
     */
    public CardsViewModel viewModel;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public MaterialButton retryButton;
    public TextView emptyView;
    /**
     * Null until the first non-empty SUCCESS state; each such state replaces it with a new
     * adapter.
     */
    public CardsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cards;
    }

    /**
     * Sets the container to half opacity when disabling and toggles focus and click on its direct
     * children only; deeper descendants keep their flags.
     */
    public final void setChildrenEnabled(@NonNull ViewGroup container, boolean isEnabled) {
        container.setAlpha(isEnabled ? 1 : 0.5f);
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            v.setFocusable(isEnabled);
            v.setClickable(isEnabled);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model is only assigned in onViewCreated, so it can still be null here, hence
        // the checks before disposing.
        if (viewModel != null && viewModel.disposables != null)
            viewModel.disposables.dispose();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        EdgeToEdgeUtils.applyNavigationBarBottomPadding(recyclerView);

        retryButton = view.findViewById(R.id.retryButton);
        emptyView = view.findViewById(R.id.emptyView);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);

        // disable pull to refresh
        swipeRefresh.setEnabled(false);

        viewModel = new ViewModelProvider(requireActivity()).get(CardsViewModel.class);
        MapPosition mapPosition = getArguments().getParcelable("MAP_POSITION");
        viewModel.load(mapPosition);

        viewModel.stateLiveData.observe(getViewLifecycleOwner(), this::renderState);

        retryButton.setOnClickListener(v -> viewModel.load(mapPosition));
        ((ProfileActivity) requireActivity()).updateCardsState(true);
    }

    /**
     * Does nothing for a blank URI. API buttons dim and lock their group and show the spinner
     * until the view model reports back. On success a REMOVE_CARD action removes the card at
     * parentIndex, and REMOVE_MENU_ITEM removes entry index of that card; other or null actions
     * leave the list as it is. WEBSITE and INTENT buttons open the URI and queue a PendingAction
     * with the same indexes. Other URI types do nothing.
     */
    @Override
    public void bindViewAt(@NonNull ViewGroup group, @NonNull ActionButton actionButton, int parentIndex, int index) {
        if (StringUtils.isBlank(actionButton.uri)) {
            return;
        }

        switch (actionButton.uriType) {
            case API:
                setRefreshing(true);

                setChildrenEnabled(group, false);
                viewModel.perform(actionButton, new CardActionCallback() {

                    @Override
                    public void onSuccess() {
                        setRefreshing(false);
                        setChildrenEnabled(group, true);
                        if (actionButton.action != null) {
                            if (actionButton.action.equals(ActionButton.ActionType.REMOVE_CARD)) {
                                adapter.removeAt(parentIndex);
                            } else if (actionButton.action.equals(ActionButton.ActionType.REMOVE_MENU_ITEM)) {
                                adapter.removeMenuItem(parentIndex, index);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull ActionError error) {
                        // Failure only restores the spinner and the group; the card stays, and no
                        // message is shown here.
                        setRefreshing(false);
                        setChildrenEnabled(group, true);
                    }
                });
                break;

            case WEBSITE:
            case INTENT:
                IntentHelper.openUri(requireContext(), actionButton.uri);
                adapter.enqueue(new PendingAction(actionButton, parentIndex, index));
                break;
        }
    }

    public final void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    /**
     * LOADING hides the retry and empty views. ERROR shows the error text, if there is any, and
     * the retry button. SUCCESS with empty data shows both views and keeps the old adapter, while
     * non-empty data builds a new one.
     */
    public final void renderState(@NonNull StateData<List<MessageModel>> resource) {
        switch (resource.getStatus()) {
            case LOADING:
                emptyView.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                break;
            case ERROR:
                if (resource.hasErrorMessage()) {
                    Toaster.show(requireContext(), resource.getError().getMessage());
                }
                ((ProfileActivity) requireActivity()).updateCardsState(true);
                retryButton.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                break;
            case SUCCESS:
                if (CollectionUtils.isEmpty(resource.getData())) {
                    retryButton.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                    break;
                }

                emptyView.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                ((ProfileActivity) requireActivity()).updateCardsState(!CollectionUtils.isEmpty(resource.getData()));
                // Tip-of-day items stay only while their version is newer than the last shown
                // version. Other types stay only when actionable.
                List<MessageModel> list = Stream.of(resource.getData())
                        .filter(item -> {
                            if (item.type == MessageModel.ContentType.TIP_OF_DAY) {
                                return item.version > viewModel.getLastShownVersion();
                            }
                            return item.isActionable();
                        })
                        .toList();
                // Models whose toContent returns null are removed from list as well, which keeps
                // both lists aligned so that contents.get(k) comes from list.get(k); for models A,
                // B, C where B gives null, list becomes A, C and contents a, c.
                Iterator<MessageModel> it = list.iterator();
                List<MessageContent> contents = new ArrayList<>();
                while (it.hasNext()) {
                    MessageModel model = it.next();
                    MessageContent content = model.toContent();
                    if (content != null) {
                        contents.add(content);
                    } else {
                        it.remove();
                    }
                }
                adapter = new CardsAdapter(new CardsDataSource(contents), list, this);
                recyclerView.setAdapter(adapter);
                break;
        }

        // The indicator stays on only in LOADING. ERROR and SUCCESS switch it off.
        setRefreshing(resource.getStatus() == StateData.DataStatus.LOADING);
    }

    @Override
    public void bindView(@NonNull ViewGroup group, @NonNull BaseContent baseContent) {
        int contentIndex = adapter.indexOf(baseContent);
        if (contentIndex < 0) return;

        MessageModel model = adapter.getItem(contentIndex);
        switch (baseContent.type) {
            case TIP_OF_DAY:
                // The tip's version is passed to markShown and the card is removed at once;
                // renderState keeps tips only when their version is above getLastShownVersion.
                viewModel.markShown(model.version);
                adapter.removeAt(contentIndex);
                break;
            case BANNER:
            case HTML:
            case ACTION:
                // Banner, HTML and action cards need a connection; without one, showNoConnection
                // is called and no intent is started.
                if (!NetworkUtils.isConnected(getActivity())) {
                    NetworkUtils.showNoConnection(getActivity());
                    return;
                }

                IntentHelper.startAction(requireContext(), Intent.ACTION_VIEW, model.action);
                break;
        }
    }
}
