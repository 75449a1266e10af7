/*
 * Shows one inbox folder as a paged list. Arguments supply the folder id, title and theme, and
 * onViewCreated wires views, adapter, view model, theme and menu in a fixed order before asking
 * for the first page. The view model pushes ContentState to updateContent and one-shot events to
 * observeState, which drive the shimmer, progress bar, blocking dialog and toasts. A tapped row
 * either stacks another InboxListFragment for a subfolder in the child fragment manager, or starts
 * the message activity through launcher. An OK result from that activity that carries a messageId
 * goes back to the view model.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.inbox.data.repository.InboxRepositoryImpl;
import org.zenvevex.belrotro.inbox.model.view.InboxListItemViewEntity;
import org.zenvevex.belrotro.inbox.view.activity.InboxActivity;
import org.zenvevex.belrotro.inbox.view.activity.InboxMessageActivity;
import androidx.lifecycle.ViewModelProvider;
import org.belrotro.utils.UiUtils;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

public  class InboxListFragment extends BaseFragment {

    public  ProgressBar progressBar;
    public  RecyclerView recyclerView;
    public  AppCompatActivity activity;
    public  ItemListAdapter adapter;
    public  LoadingDialog loadingDialog;

    // ViewModel and State
    public InboxViewModel viewModel;
    // Default theme is light mode
    public boolean isDark = false;

    /**
     * Stays null when the arguments carry no folder_id, and is handed to the view model as is.
     */
    public Long folderId;

    public ShimmerFrameLayout shimmerLayout;

    /**
     * Found by the rootContainer id. It takes the theme background and is also the container that
     * showMessageFragment adds child folder fragments into.
     */
    public View emptyView;

    public ImageView backButton;

    public TextView titleView;

    public String title;

    public ImageView menuButton;

    /**
     * Built in onAttach only if it is still null by then.
     */
    public MessageHandler viewModelFactory;


    public InboxListFragment() {
        // Registered in the constructor because result launchers must be registered before the
        // fragment is started. The callback only acts on RESULT_OK with a messageId extra.
        this.launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.hasExtra("messageId")) {
                            // The -1 default is never used here, because hasExtra has already
                            // confirmed the key.
                            long messageId = data.getLongExtra("messageId", -1);
                            viewModel.handleMessageResult(messageId);
                        }
                    }
                }
        );
    }

    /**
     * Static accessor used by the scroll listener to reach the view model.
     */
    public static InboxViewModel getViewModel(InboxListFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Must run after readArguments, or title is still null and the header text is not set.
     */
    private void initViews(View view) {
        recyclerView = view.findViewById(ViewIds.messageList);
        shimmerLayout = view.findViewById(ViewIds.shimmerLayout);
        emptyView = view.findViewById(ViewIds.rootContainer);
        titleView = view.findViewById(ViewIds.titleText);
        backButton = view.findViewById(ViewIds.backButton);
        progressBar = view.findViewById(ViewIds.progressBar);
        menuButton = view.findViewById(ViewIds.menuButton);


        // Goes through the activity's back dispatcher, so the host's registered back handling runs
        // rather than just closing this fragment.
        backButton.setOnClickListener(v -> {
            if (getActivity() != null) {
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
            }
        });

        if (title != null) {
            titleView.setText(title);
        }

    }

    private void setupMenuButton() {
        menuButton.setOnClickListener(v -> showPopupMenu());
    }

    /**
     * With no bundle, folderId is reset to null. With a bundle, a missing key leaves that field
     * unchanged, so isDark keeps its false default, while title becomes null if absent.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            folderId = null;
            return;
        }
        if (args.containsKey("folder_id")) {
            folderId = args.getLong("folder_id");
        }
        if (args.containsKey("isDark")) {
            isDark = args.getBoolean("isDark");

        }
        title = args.getString("title", null);
    }

    /**
     * Needs both the adapter and the views, so it runs after setupRecycler and initViews. The
     * adapter gets the theme even when there is no context.
     */
    private void applyTheme() {
        adapter.setSelectionMode(isDark);
        if (getContext() == null) return;
        if (isDark) {
            emptyView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds3.darkBackground));
            titleView.setTextColor(ContextCompat.getColor(getContext(), ColorIds3.lightSurface));
            backButton.setColorFilter(ContextCompat.getColor(getContext(), ColorIds3.lightSurface));
            menuButton.setColorFilter(ContextCompat.getColor(getContext(), ColorIds3.lightSurface));
        } else {
            emptyView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds3.lightSurface));
            titleView.setTextColor(ContextCompat.getColor(getContext(), ColorIds3.darkContent));
            backButton.setColorFilter(ContextCompat.getColor(getContext(), ColorIds3.darkContent));
            menuButton.setColorFilter(ContextCompat.getColor(getContext(), ColorIds3.darkContent));
        }
    }



    private void setupViewModel() {
        // Scoped to this fragment, so the same InboxViewModel and its paging state survive view
        // recreation, and folderId is pushed into it again each time.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(InboxViewModel.class);

        // Set the local folderId to the ViewModel
        viewModel.setFolderId(folderId);

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and do
        // not pile up when it is recreated.
        viewModel.getContentState().observe(getViewLifecycleOwner(), this::updateContent);
        viewModel.getEvents().observe(getViewLifecycleOwner(), this::observeState);
    }

    // --- Public Factory Method ---

    public static InboxListFragment newInstance(Long folderId, String title, boolean isDarkMode) {
        // folder_id is only written when non-null, so readArguments leaves folderId null for a
        // root list. isDark and title are always written.
        InboxListFragment fragment = new InboxListFragment();
        Bundle args = new Bundle();
        if (folderId != null) {
            args.putLong("folder_id", folderId);
        }
        args.putBoolean("isDark", isDarkMode);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    public void dismissLoadingDialog() {
        // Posted to the UI thread. The field is cleared so that the next showLoading builds a
        // fresh dialog.
        activity.runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        });
    }

    /**
     * Each state is matched on its own. Idle opens the blocking dialog, and Done and Success close
     * it. Failure closes it and shows its message. Loading shows the done message and refreshes the host
     * inbox.
     */
    public final void observeState(LiveDataQuery<InboxEvent> state) {
        // The InboxEvent is unwrapped through consume. Each type is tested with its own if rather
        // than an else chain. Both the Success and Failure codes are string resource ids passed to
        // getString.
        if (state == null) return;
        state.consume(eventState -> {
            if (eventState instanceof InboxEvent.Idle) {
                showLoading();
            }
            if (eventState instanceof InboxEvent.Done) {
                dismissLoadingDialog();
            }
            if (eventState instanceof InboxEvent.Loading) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                Toaster.show(activity, activity.getString(StringIds.actionDoneMessage));
                // Besides the toast, Loading tells the host InboxActivity to refresh and redraws
                // every row.
                updateInboxActivity();
            }
            if (eventState instanceof InboxEvent.Success) {
                InboxEvent.Success success = (InboxEvent.Success) eventState;
                dismissLoadingDialog();
                Toaster.show(activity, activity.getString(success.getCode()));
            }
            if (eventState instanceof InboxEvent.Failure) {
                InboxEvent.Failure failure = (InboxEvent.Failure) eventState;
                dismissLoadingDialog();
                Toaster.show(activity, activity.getString(failure.getCode()));
            }
        });
    }

    // --- RecyclerView and Scroll Logic ---

    public final RecyclerView.OnScrollListener createScrollListener(LinearLayoutManager layoutManager) {
        // Checked on every scroll callback. Example: 20 items in total, 5 laid out and last
        // visible position 15 give 5 + 15 >= 20, so the next page is requested. It keeps firing on
        // further scrolls while that holds. Requiring lastVisibleItemPosition >= 0 skips the case
        // where no position is visible.
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int visibleItemCount = layoutManager.getChildCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // Load more when nearing the end of the list
                if (visibleItemCount + lastVisibleItemPosition >= totalItemCount && lastVisibleItemPosition >= 0) {
                    getViewModel(InboxListFragment.this).loadNextPage();
                }
            }
        };
    }


    /**
     * Returns true only when a stacked child folder fragment was popped. Returning false leaves
     * the back press to the caller.
     */
    public boolean handleBackPressed() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            // If there are fragments in the stack, allow the FragmentManager to handle the back press
            return getChildFragmentManager().popBackStackImmediate();
        } else {
            // No fragments in the child stack, consume the back press event
            return false;
        }
    }

    /**
     * displayType 1 opens a nested folder list, with s as its title. 0 opens the message screen,
     * but only for a non-null id. Any other value does nothing.
     */
    public final void onItemAction(Long id, int displayType, String s) {

        switch (displayType) {
            // Show folder fragment:
            case 1:
                showMessageFragment(id, s);
                break;
            // Show messages item:
            case 0:
                if (id != null) {
                    openMessageActivity(id);
                }
        }
    }

    /**
     * Nothing injects viewModelFactory, so the list's view model gets the inbox repository over
     * the app's inbox service here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (viewModelFactory == null) {
            viewModelFactory = new MessageHandler(new InboxRepositoryImpl(InboxService.getInstance()), context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a AppCompatActivity, or this cast throws.
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(LayoutIds9.fragmentInboxList, container, false);
    }

    public ActivityResultLauncher<Intent> launcher;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: arguments fill title and isDark before views and theme use them, and the
        // adapter must exist before the observers and applyTheme touch it. Only after all of that
        // is the first page requested.
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        initViews(view);
        setupRecycler();
        setupViewModel();
        applyTheme();
        setupMenuButton();
        // Initial data load
        viewModel.loadNextPage();
    }

    public final void setupRecycler() {
        // Initialize Adapter with the onItemAction logic
        adapter = new ItemListAdapter((id, displayType, s) -> {
            onItemAction(id, displayType, s);
        });

        // Setup LayoutManager and Adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Add pagination scroll listener
        recyclerView.addOnScrollListener(createScrollListener(layoutManager));
    }

    public final void updateInboxActivity() {
        if (activity != null) {
            // Throws ClassCastException if the host is a AppCompatActivity other than InboxActivity.
            InboxActivity activity1 = (InboxActivity) activity;
            activity1.refreshInbox();
        }
    }

    public final void showMessageFragment(Long id, String title) {


        // The child fragment is added over rootContainer rather than replacing it, and it inherits
        // the current isDark. The back stack name includes the id, so each nested folder gets its
        // own entry for handleBackPressed to pop.
        getChildFragmentManager()
                .beginTransaction()
                .add(ViewIds.rootContainer, newInstance(id, title, isDark), InboxListFragment.class.getSimpleName())
                .addToBackStack(InboxListFragment.class.getSimpleName() + id)
                .commit();

    }

    public final void openMessageActivity(Long id) {
        Intent intent = new Intent(getContext(), InboxMessageActivity.class);
        intent.putExtra("messageId", id);

        // Launch activity and wait for a result
        launcher.launch(intent);
        // Runs right after the launch, without waiting for the result callback.
        updateInboxActivity();
    }

    public final void showPopupMenu() {
        // The menu has one entry. Any click on it dismisses the popup and calls
        // onMenuActionClicked, whatever the position.
        List<PopupItem> items = new ArrayList<>();

        items.add(new PopupItem(activity.getString(StringIds.menuActionLabel), ResourceIds4.menuActionIcon));

        PopupAdapter popupAdapter = new PopupAdapter(activity, items, isDark);


        ListPopupWindow popupWindow = new ListPopupWindow(activity);

        // 1. Get the drawable
        Drawable background = ContextCompat.getDrawable(activity, ResourceIds4.popupBackground);

        // If the drawable cannot be loaded, the popup keeps its default background.
        if (background != null) {
            // 2. Pick the tint color for the current theme
            int tintColor = ContextCompat.getColor(activity, isDark ? ColorIds3.darkPopupBackground : ColorIds3.lightSurface);

            // 3. Apply the tint
            background.setTint(tintColor);

            // 4. Apply the tinted background to the popup
            popupWindow.setBackgroundDrawable(background);
        }

        popupAdapter.setOnItemClickListener((item, position) -> {
            popupWindow.dismiss();
            viewModel.onMenuActionClicked();
        });

        // Attach to ListPopupWindow
        popupWindow.setAdapter(popupAdapter);

        // Configuration
        popupWindow.setModal(true);
        popupWindow.setHorizontalOffset(UiUtils.dpToPx(activity, 8.0F));
        popupWindow.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setDropDownGravity(Gravity.START);

        // Anchor
        popupWindow.setAnchorView(menuButton);

        // Sized to the widest measured item, so the label is not clipped by the anchor's width.
        popupWindow.setContentWidth(UiUtils.measureContentWidth(popupAdapter, activity));

        // Visuals
        popupWindow.setListSelector(ResourceHelper.getDrawable(activity, ResourceIds4.listSelector));

        // Show
        popupWindow.show();

    }

    public final void updateContent(ContentState contentState) {
        // Skipped once the fragment is detached, since the views and the string lookups need a
        // context.
        if (getContext() == null) return;

        if (contentState.getItems() != null) {
            // The list is wrapped with a dummy entry at each end. For example, 3 items are
            // submitted as 5 rows.
            List<InboxListItemViewEntity> tempList = new ArrayList<>();
            tempList.add(InboxListItemViewEntity.dummy());
            tempList.addAll(contentState.getItems());
            tempList.add(InboxListItemViewEntity.dummy());
            adapter.submitList(tempList);
            // The menu is hidden when the item list is empty or null.
            menuButton.setVisibility(contentState.getItems().isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            menuButton.setVisibility(View.GONE);
        }

        // The shimmer is only shown while loading and the adapter has no rows. Otherwise it is
        // stopped as well as hidden.
        if (contentState.isLoading() && (adapter.getItemCount() == 0)) {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

        } else {
            shimmerLayout.setVisibility(View.GONE);
            shimmerLayout.stopShimmer();
        }

        // The bottom progress bar only reflects the paging load, separate from the first-load
        // shimmer.
        if (contentState.isLoadingMore()) {
            progressBar.setVisibility(View.VISIBLE);

        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Called for the Idle event. The dialog follows the current theme through isDark.
     */
    public final void showLoading() {
        // Any dialog still showing is closed before the field is replaced. The new dialog is not
        // cancelable, so it stays until Done, Success or Failure arrives.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(activity, getString(StringIds.loadingMessage), isDark);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }
}
