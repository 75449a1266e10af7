package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.offline.repository.DownloadRepository;
import org.zenvevex.belrotro.offline.views.DeleteAlertDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Simple dumb fragment to render a list of current downloads/updates
 * It has two types :
 * 1 - Normal Mode : which shows normal regions
 * 2 - Special Mode : Like Iran Mode that we only use it for Iran
 */

public class DownloadListFragment extends androidx.fragment.app.Fragment {
    /**
     * Disposed and cleared in onDestroy.
     */
    public Disposable subscription;
    public DownloadViewModel viewModel;
    public DownloadViewModel.Factory viewModelFactory;


    /**
     * Boolean value to say current state is Iran or not , default value is Normal state
     */
    public boolean isIranMap = false;

    /**
     * Current sub componenets
     */
    public DownloadItemAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public DownloadListener listener;


    /**
     * Create new instance from downloadList
     *
     * @param isIranMap state which current fragment is created as
     * @return new fragment instance
     */
    public static DownloadListFragment newInstance(boolean isIranMap) {
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate.
        bundle.putBoolean("is_iran_map", isIranMap);
        DownloadListFragment fragment = new DownloadListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Show list if any list is available
     */
    private void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Inflate layout
     *
     * @param inflater  will be used to inflate layout from resource
     * @param container sub layout parent
     * @return created layout from resource
     */
    private View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutIds9.downloadList, container, false);
        bindViews(view);
        return view;
    }

    /**
     * bind each views
     *
     * @param view to scan for each views inside
     */
    private void bindViews(View view) {
        recyclerView = view.findViewById(ViewIds.recyclerView);
        progressBar = view.findViewById(ViewIds.progressBar);
    }

    private void showLoading() {
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Remove selected item from list
     *
     * @param position of item
     */
    public final void onItemRemoveRequested(int position) {
        // Item ids are narrowed to int before they are posted.
        viewModel.removeEvents.post(new ItemAction(isIranMap, (int) adapter.getItems().get(position).getId()));

    }

    public final void showDeleteConfirmation(final int position) {
        // The item is looked up by position when the dialog opens, not when the user confirms.
        final int id = (int) adapter.getItems().get(position).getId();
        new DeleteAlertDialog(getActivity(), adapter.getItems().get(position).getName(), () -> {
            OfflineMapManager deleteManager = new OfflineMapManager(getContext(), id);
            viewModel.deleteEvents.post(new StatusInfo(isIranMap, id, deleteManager));
        }).show();
    }

    /**
     * Pause selected item from list
     *
     * @param position of item
     */
    public final void onItemPauseRequested(int position) {
        viewModel.pauseEvents.post(new ItemAction(isIranMap, (int) adapter.getItems().get(position).getId()));
    }

    /**
     * Resume selected item from list
     *
     * @param position of item
     */
    public final void onItemResumeRequested(int position) {
        viewModel.resumeItem(isIranMap, (int) adapter.getItems().get(position).getId());
    }

    /**
     * Cancel selected item from list
     *
     * @param position of item
     */
    public final void onItemCancelRequested(int position) {
        viewModel.cancelItem(isIranMap, (int) adapter.getItems().get(position).getId());
    }

    /**
     * Listen for changes in downloadList state
     *
     * @param downloadState current state of the download list
     */
    public void onStateChanged(DownloadListState downloadState) {
        // A null state is ignored and leaves the list and the views unchanged.
        if (downloadState == null) return;

        //If there is a message notify listener
        if (downloadState.getMessage() != null) {
            downloadState.getMessage().observe(message -> {
                listener.onMessage(message);
            });
        }

        // In Iran mode with null Iran items, the normal items are shown instead. An empty list
        // still replaces the adapter items but never sets hasContent. hasContent is never reset to
        // false here.
        if (isIranMap && downloadState.getIranItems() != null) {
            //Setting hasContent to true
            if (!downloadState.getIranItems().isEmpty()) {
                viewModel.setHasContent(true);
            }
            adapter.setItems(sortByStatus(downloadState.getIranItems()));
        } else {
            if (downloadState.getItems() != null) {
                if (!downloadState.getItems().isEmpty()) {
                    viewModel.setHasContent(true);
                }
                adapter.setItems(sortByStatus(downloadState.getItems()));
            }
        }

        // Downloads/Updates each may be in each state {IDLE,LOADING} which we use in switch case
        if (downloadState.getMode() != null)
            switch (downloadState.getMode()) {
                case IDLE_MODE:
                    showList();
                    break;
                case LOADING_MODE:
                    showLoading();
                    break;
                case CACHE_LIST_EMPTY:
                    listener.onCacheListEmpty();
                    break;
                default:
                    break;
            }


    }


    /**
     * Called when this fragment is attached to any {Activity}
     *
     * @param context current activity
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DownloadListener, otherwise the cast throws
        // ClassCastException on attach.
        listener = (DownloadListener) getActivity();
    }

    /**
     * Called  when this downloadList will be created
     * we want to make sure that we have database available on device
     *
     * @param savedInstanceState saved during activity recreation
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DownloadRepository repository = BaseApplication.getAppGraph().getComponent().getDownloadRepository();
        DownloadApi api = NetworkFactory.create(requireContext());
        DownloadSource source = new DownloadSource(repository, api);

        viewModelFactory = new DownloadViewModel.Factory(source, repository);
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(DownloadViewModel.class);
        // With no arguments the fragment defaults to Iran mode, even though the field starts as
        // false. newInstance always sets arguments.
        if (getArguments() == null) {
            isIranMap = true;
        } else {
            isIranMap = getArguments().getBoolean("is_iran_map");
        }


        // The adapter is created before the view exists and is attached in onViewCreated.
        adapter = new DownloadItemAdapter(this::onItemPauseRequested, this::onItemRemoveRequested, this::showDeleteConfirmation, this::onItemResumeRequested, this::onItemCancelRequested, viewModel.getItemsLiveData());
        //make sure we have listed all available maps from server
        if (!viewModel.isLoaded()) {
            checkMapDatabases();
        }

        // States are delivered on the main thread because onStateChanged touches views and the
        // adapter.
        subscription = viewModel.getStateFlow()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStateChanged);
    }


    /**
     * Inflate layout and prepare root view
     *
     * @param inflater           which we will use to inflate layout from resource
     * @param container          which will be the parent for our layout
     * @param savedInstanceState saved when activity is recreating on some configurations changes or killed
     * @return Inflated root view which contains all of the sub views
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes at most once and drops the reference.
        if (subscription == null) return;
        subscription.dispose();
        subscription = null;

    }

    /**
     * Initiate components
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Retry runs the same database check again.
        listener.setOnRetryListener(view1 -> {
            checkMapDatabases();
        });
        // Initiate main recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        DividerItemDecoration decoration = new DividerItemDecoration(getActivity().getApplicationContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), ResourceIds4.divider));
        recyclerView.addItemDecoration(decoration);
    }


    /**
     * Responsible for getting map database from server if its not available on applications.
     */
    public final void checkMapDatabases() {

        // When offline, showPermissionRequired is called. When online, the first database entry
        // found on the device notifies the listener and skips the server load.
        if (DeviceUtils.isNetworkConnected(getContext())) {
            for (Pair<String, Integer> p : OptimizationDialogFragment.databaseEntries) {
                if (getActivity().getDatabasePath(p.first).exists()) {
                    listener.onDatabaseFound();
                    return;
                }
            }
            viewModel.loadMapDatabases();
        } else {
            viewModel.showPermissionRequired();
        }
    }

    /**
     * Sort list based on current status of each map
     * We prioritize items based on :
     * First Level : Status
     * Second Level : UpdateStatus
     *
     * @param items current list which normally is not sorted in any way
     * @return new list which contains sorted list from the items parameter
     */
    public final List<DownloadItem> sortByStatus(List<DownloadItem> items) {
        // The input list is not modified. Order is downloading, queued, transferring, paused,
        // needing update, complete by status or update status, then the rest. For example, items
        // with statuses COMPLETE, QUEUED and DOWNLOADING that match no other bucket come out as
        // DOWNLOADING, QUEUED, COMPLETE.
        List<DownloadItem> remainingDownloadItems = new ArrayList<>(items);
        List<DownloadItem> sortedDownloadItems = new ArrayList<>();


        // DOWNLOADING
        for (DownloadItem i : items) {
            if (i.getStatus() != LegacyDownloadState.DOWNLOADING) continue;
            sortedDownloadItems.add(i);
            remainingDownloadItems.remove(i);
        }

        // QUEUED
        for (DownloadItem i : items) {
            if (i.getStatus() != LegacyDownloadState.QUEUED) continue;
            sortedDownloadItems.add(i);
            remainingDownloadItems.remove(i);
        }

        // TRANSFERRING
        for (DownloadItem i : items) {
            if (i.getStatus() != LegacyDownloadState.TRANSFERRING) continue;
            sortedDownloadItems.add(i);
            remainingDownloadItems.remove(i);
        }

        // PAUSED
        for (DownloadItem i : items) {
            if (i.getStatus() != LegacyDownloadState.DOWNLOAD_PAUSED) continue;
            sortedDownloadItems.add(i);
            remainingDownloadItems.remove(i);
        }


        // UPDATE
        for (DownloadItem i : items) {
            if (i.getUpdateStatus() != LegacyDownloadState.NEED_UPDATE || !remainingDownloadItems.contains(i)) continue;
            sortedDownloadItems.add(i);
            remainingDownloadItems.remove(i);
        }

        // INSTALLED
        for (DownloadItem i : items) {
            if ((i.getStatus() != LegacyDownloadState.COMPLETE && i.getUpdateStatus() != LegacyDownloadState.COMPLETE) || !remainingDownloadItems.contains(i))
                continue;
            sortedDownloadItems.add(i);
            remainingDownloadItems.remove(i);
        }

        // Items matching no bucket keep their input order at the end.
        sortedDownloadItems.addAll(remainingDownloadItems);
        remainingDownloadItems.clear();


        return sortedDownloadItems;

    }


}
