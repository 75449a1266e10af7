/*
 * Fragment that shows a list of tracks from an activity-scoped ItemViewModel. The user can select
 * a track, remove one with undo, and open a confirm sheet from an action button. onCreate stores
 * the host activity. onCreateView then inflates the layout, binds the views and calls
 * setUpContent, which connects adapter callbacks and the view model's live data. Selection, list
 * scrolling and the confirm sheet write values into the view model. Removal runs through
 * showUndoSnackbar, which edits the adapter's item list directly.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;

public class ItemListFragment extends Fragment {

    public AppCompatActivity hostActivity;
    public ItemViewModel itemViewModel;
    /**
     * Optional and may be null, in which case a click only updates the view model.
     */
    public ItemCallback<Track> itemSelectedListener;
    public OptionListAdapter itemAdapter;
    public CoordinatorLayout coordinatorLayout;
    public RecyclerView recyclerView;
    public AppCompatImageView actionButton;
    public ConfirmSheet confirmSheet;

    /**
     * Static accessors used by the anonymous callback classes below.
     */
    public static OptionListAdapter getItemAdapterOf(final ItemListFragment fragment) {
        return fragment.itemAdapter;
    }

    public static ItemViewModel getItemViewModelOf(final ItemListFragment fragment) {
        return fragment.itemViewModel;
    }

    private void setUpContent() {
        // The owner is the host activity, so other fragments in the same activity get the same
        // view model instance.
        this.itemViewModel = new ViewModelProvider(this.hostActivity).get(ItemViewModel.class);
        this.itemAdapter = new OptionListAdapter(this.hostActivity);
        this.recyclerView.setAdapter(this.itemAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.hostActivity, LinearLayoutManager.VERTICAL, false);
        // A click records the selection in the view model first and then notifies the external
        // listener, if one is set.
        this.itemAdapter.setClickListener((track, position) -> {
            this.itemViewModel.selectRoute(track);
            if (this.itemSelectedListener != null) {
                this.itemSelectedListener.onItem(track);
            }
        });
        this.itemAdapter.setActionListener((track, position) -> {
            this.showUndoSnackbar(track, position);
        });
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.j(new SpacingDecoration(0, DensityUtils.dpToPx(this.hostActivity, 8.0F)));
        // Each live-data call receives the view lifecycle owner and a callback that pushes the new
        // value into the adapter.
        this.itemViewModel.getRoutesLiveData().k(this.getViewLifecycleOwner(), routes -> this.itemAdapter.setItems(routes));
        this.itemViewModel.getSelectedRouteLiveData().k(this.getViewLifecycleOwner(), track -> {
            this.itemAdapter.selectItem(track);
            if (track != null) {
                // Passes the selected track's index to v1. indexOf returns -1 when the track is
                // not in the adapter's list.
                this.recyclerView.v1(this.itemAdapter.getItems().indexOf(track));
            }
        });
        this.itemViewModel.getTrafficStateLiveData().k(this.getViewLifecycleOwner(), error -> this.itemAdapter.applyError(error));
        this.itemViewModel.getRouteStateLiveData().k(this.getViewLifecycleOwner(), state -> this.itemAdapter.setLoadState(state));
        this.actionButton.setOnClickListener(view -> {
            // While incognito is active no sheet opens, and a notice is shown instead.
            if (!IncognitoUtil.isActive(this.hostActivity)) {
                this.confirmSheet = ConfirmSheet.newInstance();
                // The sheet's resume listener sends false and its dismiss listener sends true to
                // the navigation-started live data.
                this.confirmSheet.setResumeListener(() -> this.itemViewModel.getNavigationStartedLiveData().o(false));
                this.confirmSheet.setDismissListener(() -> this.itemViewModel.getNavigationStartedLiveData().o(true));
                DialogUtils.show(this.hostActivity.getSupportFragmentManager(), this.confirmSheet);
            } else {
                IncognitoUtil.showNotice(this.hostActivity);
            }
        });
        // Writes on every scroll state change: false while the list is dragged and true for any
        // other state, so the end of a drag sets it back to true.
        this.recyclerView.n(new RecyclerView.v() {
            @Override
            public void d(@NonNull RecyclerView recyclerView, int newState) {
                super.d(recyclerView, newState);
                // 1: the list is being dragged by the user
                getItemViewModelOf(ItemListFragment.this).getNavigationStartedLiveData().o(newState != 1);
            }
        });
    }

    private void bindViews(final View view) {
        this.coordinatorLayout = view.findViewById(ViewIds.coordinator_layout);
        this.recyclerView = view.findViewById(ViewIds.recycler_view);
        this.actionButton = view.findViewById(ViewIds.action_button);
    }

    /**
     * Attaches an empty arguments bundle, and nothing here reads from it.
     */
    public static ItemListFragment newInstance() {
        Bundle bundle = new Bundle();
        final ItemListFragment fragment = new ItemListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows a 5000 ms snackbar for a removed track. The callback drops the track's row from the
     * adapter list, and undo reinserts the track at position, or at the end of a shorter list.
     */
    public final void showUndoSnackbar(final Track track, final int position) {
        AppSnackbar.make(this.coordinatorLayout, 5000)
                .V(ViewIds.snackbar_anchor)
                .applyStyle()
                .setMessage(getString(Strings.item_removed))
                .t(new BaseTransientBottomBar.r<AppSnackbar>() {
                    @Override
                    public void a(final AppSnackbar transientBottomBar, final int event) {
                        super.a(transientBottomBar, event);
                        // 1: dismissed through the undo action
                        if (event != 1) {
                            // Any other dismiss event unselects the track in the view model, so
                            // only undo keeps it selected.
                            getItemViewModelOf(ItemListFragment.this).unselectRoute(track);
                        }
                    }

                    // Callback b removes the row only while the track is still listed (indexOf
                    // gives -1 once it is gone), then hands the removed index to y.
                    @Override
                    public void b(final AppSnackbar transientBottomBar) {
                        super.b(transientBottomBar);
                        int index = getItemAdapterOf(ItemListFragment.this).getItems().indexOf(track);
                        if (index != -1) {
                            getItemAdapterOf(ItemListFragment.this).getItems().remove(index);
                            getItemAdapterOf(ItemListFragment.this).y(index);
                        }
                    }
                })
                .setAction(getString(Strings.undo), view -> {
                    // Undo does nothing for position -1 or when the track is already back in the
                    // list. Example: position 7 with 5 items left inserts at index 5.
                    if (position != -1 && !this.itemAdapter.getItems().contains(track)) {
                        int index = Math.min(position, this.itemAdapter.getItems().size());
                        this.itemAdapter.getItems().add(index, track);
                        this.itemAdapter.s(index);
                        this.recyclerView.v1(index);
                    }
                })
                .b0();
    }

    public void setItemListener(final ItemCallback<Track> itemListener) {
        this.itemSelectedListener = itemListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException unless hosted by a AppCompatActivity. This must run before
        // onCreateView, because setUpContent reads hostActivity.
        this.hostActivity = (AppCompatActivity) this.getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(
            final LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            Bundle savedInstanceState
    ) {
        View view = layoutInflater.inflate(Layouts.fragment_item_list, viewGroup, false);
        // bindViews must run first, because setUpContent uses recyclerView and actionButton.
        this.bindViews(view);
        this.setUpContent();
        return view;
    }

    @Override
    public void onDestroy() {
        // Calls b0 on the confirm sheet opened last, if any, before the fragment is destroyed.
        if (this.confirmSheet != null) {
            this.confirmSheet.b0();
        }
        super.onDestroy();
    }
}
