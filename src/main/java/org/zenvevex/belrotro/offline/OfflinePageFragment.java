/*
 * Shows one page of offline maps and turns row taps into download, cancel and delete actions. The
 * map list arrives as EventBus event 5006 once onCreateView has registered the fragment. The
 * handler fills items, sorts stored maps first and then by name, and hands a copy to the adapter.
 * A download tap posts event 5005 carrying this fragment, then event 5000 carrying the URL and the
 * item. A confirmed delete runs DownloadTask in the background and re-sorts when it finishes. Row
 * state reaches the adapter as progress codes: -2 deleting, -1 idle, 0 waiting, above 0 a bar
 * value.
 */
package org.zenvevex.belrotro.offline;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.zenvevex.belrotro.data.remote.ServerConfig;
import core.client.common.offline.MapDownloader;
import core.client.common.offline.model.OfflineMap;
import core.client.common.ui.dialog.ErrorDialogs;
import unnamed.NetworkUtils;

public class OfflinePageFragment extends Fragment {

    /**
     * The {id} placeholder is filled in postDownloadEvent; an item with id 42 yields the same URL
     * ending in download/42.
     */
    public static final String API_DOWNLOAD_URL = ServerConfig.getBaseUrl() + "iran-map-api/offline/v1.1/download/{id}";
    @BindView(R.id.offlineRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.offlineProgress)
    public ProgressBar mProgress;

    public OfflineMap selectedItem;
    /**
     * Chooses which slice of the event 5006 data is listed: 1 lists the components of the first
     * entry, any other value lists every entry after the first.
     */
    public int mode;
    /**
     * The adapter keeps its own copy, refreshed by updateData. Positions reported by row clicks
     * index into this list, so both lists must stay in the same sorted order.
     */
    public List<OfflineMap> items = new ArrayList<>();
    public OfflineRecyclerViewAdapter adapter;
    public Context context;

    public OfflinePageFragment() {
    }

    /**
     * Mode also goes into the arguments Bundle because the framework recreates fragments through
     * the no-argument constructor; onAttach reads it back from there.
     */
    public OfflinePageFragment(int mode) {
        this.mode = mode;
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        setArguments(args);
    }

    public static OfflinePageFragment newInstance(int mode) {
        return new OfflinePageFragment(mode);
    }

    private void onRemoveConfirmed(int position, Dialog dialog, View view) {
        startDelete(position);
        dialog.dismiss();
    }

    /**
     * Wired as the adapter's cancel listener. It posts command 5004 with no data, whatever the
     * row.
     */
    public final void sendMapEvent(int position) {
        EventBus.getDefault().post(new MessageEvent(5004, null));
    }

    /**
     * Bound to each row's action button, so it handles both first downloads and updates.
     */
    public final void onDownloadClicked(int position) {

        //-------------------- CHECK INTERNET IS CONNECTED ------------------ ///
        if (!NetworkUtils.isConnected(context)) {
            ErrorDialogs.show(context, "به اینترنت متصل نیستید");
            return;
        }
        //-------------------- CHECK INTERNET IS CONNECTED ------------------ ///

        if (!OfflineActivity.isDownloading.get()) {
            // The selection is kept as an object, not an index, because later sorts can move the
            // row.
            selectedItem = items.get(position);
            // Event 5005 comes before 5000 so receivers learn which fragment owns the download
            // before it starts; progress 0 shows the indeterminate bar.
            EventBus.getDefault().post(new MessageEvent(5005, Collections.singletonList(this)));
            updateProgress(0);
            postDownloadEvent(selectedItem);
        } else {
            ErrorDialogs.show(getActivity(), "لطفا تا پایان دانلود قبلی منتظر بمانید.");
        }
    }

    public void selectItem(int position) {
        // Positions past the end are ignored and the previous selection is kept.
        if (position < items.size())
            selectedItem = items.get(position);
    }

    public void updateProgress(int progress) {
        if (adapter != null) {
            // The row index is looked up fresh on every call, because a re-sort may have moved the
            // selected item since it was chosen.
            if (selectedItem != null && items.indexOf(selectedItem) != -1) {
                adapter.updateProgress(items.indexOf(selectedItem), progress);
            }
        }
    }

    public void setSelectedItem(OfflineMap item) {
        this.selectedItem = item;
    }

    public void showRemoveDialog(int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout container = (FrameLayout) inflater.inflate(R.layout.dialog_remove_offline, (ViewGroup) getView(), false);

        Dialog dialog = new Dialog(context);

        // requestFeature must be called before setContentView adds content, or Android throws; the
        // transparent background lets the inflated layout draw its own shape.
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setContentView(container);

        TextView descTextView = (TextView) dialog.findViewById(R.id.descTextView);
        MaterialButton removeButton = (MaterialButton) dialog.findViewById(R.id.removeButton);
        MaterialButton cancelButton = (MaterialButton) dialog.findViewById(R.id.cancelButton);

        removeButton.setOnClickListener(v -> {
            onRemoveConfirmed(position, dialog, v);
        });

        String mapName = getResources().getString(R.string.removeOfflineMap);
        // An out-of-range position or a missing name leaves the %s placeholder replaced by an
        // empty string.
        String itemName = (this.items == null || this.items.size() <= position) ? null : this.items.get(position).getName();
        descTextView.setText(mapName.replace("%s", (itemName == null) ? "" : itemName));

        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Maps with a stored download state sort first, and ties are broken by name. For example, a
     * stored "B" comes before an unstored "A"; two stored maps, or two unstored ones, fall back to
     * name order.
     */
    public final int compareItems(OfflineMap o1, OfflineMap o2) {
        if (o1.getDownloadState(context) != null && o2.getDownloadState(context) == null) {
            return -1;
        } else if (o2.getDownloadState(context) != null && o1.getDownloadState(context) == null) {
            return 1;
        } else {
            return o1.getName().compareTo(o2.getName());
        }
    }

    public final void postDownloadEvent(OfflineMap item) {
        String downloadUrl = API_DOWNLOAD_URL.replace("{id}", item.getId() + "");
        // The payload order is URL, item, current index, mode; receivers read it by position.
        EventBus.getDefault().post(new MessageEvent(5000, Arrays.asList(downloadUrl, item, items.indexOf(item), mode)));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Restores mode after recreation, when only the arguments survive.
        if (getArguments() != null)
            mode = getArguments().getInt("mode");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_offline_page, container, false);
        ButterKnife.bind(this, root);

        // Paired with unregister in onDestroyView, because the handler touches the adapter and the
        // views that only exist between these two calls.
        EventBus.getDefault().register(this);

        // The spinner stays up until event 5006 delivers the list.
        mRecyclerView.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);

        // Constructor order is action, cancel, delete, so cancel posts 5004 and delete opens the
        // confirm dialog.
        adapter = new OfflineRecyclerViewAdapter(context, this::onDownloadClicked, this::sendMapEvent, this::showRemoveDialog);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        optimiseRecyclerView(mRecyclerView);

        return root;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * MAIN_ORDERED delivers on the main thread through a queue, so view updates run in the UI
     * thread in posting order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEventBus(MessageEvent event) {
        switch (event.getCommand()) {
            case 5006:
                List<OfflineMap> data = (List<OfflineMap>) event.getData().get(0);
                List<OfflineMap> offlineMaps;
                // Given data [root, r1, r2], mode 1 lists root's components, and other modes list
                // [r1, r2]. subList is a view, so it is copied into items before the source can
                // change.
                if (mode == 1) {
                    offlineMaps = data.get(0).getComponents();
                } else {
                    offlineMaps = data.subList(1, data.size());
                }
                items.clear();
                items.addAll(offlineMaps);
                Collections.sort(items, (o1, o2) -> compareItems(o1, o2));
                adapter.updateData(items);
                mProgress.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Removing the item animator stops the frequent notifyItemChanged calls made during progress
     * updates from running change animations.
     */
    public final void optimiseRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(null);
    }

    /**
     * -1 hides the progress bar of the selected row.
     */
    public void clearProgress() {
        updateProgress(-1);
    }

    public final void startDelete(int position) {
        OfflineMap item = items.get(position);
        MapDownloader downloader = new MapDownloader(context, item.getId());
        new DownloadTask(this, downloader, position).execute();
    }

    /**
     * Clearing the shared flag lets the next download start; re-sorting moves a newly stored map
     * up into the stored group.
     */
    public void resetSelection() {
        updateProgress(-1);
        OfflineActivity.isDownloading.set(false);
        selectedItem = null;
        Collections.sort(items, (o1, o2) -> compareItems(o1, o2));
        adapter.updateData(items);
    }

    public OfflineMap getSelectedItem() {
        return selectedItem;
    }

    /**
     * Runs the delete of one map off the main thread. It holds the fragment weakly so a pending
     * task does not keep a destroyed fragment in memory.
     */
    public static class DownloadTask extends AsyncTask<Void, Void, Void> {

        public WeakReference<OfflinePageFragment> fragmentRef;
        public MapDownloader downloader;
        public int position;

        public DownloadTask(OfflinePageFragment fragment, MapDownloader downloader, int position) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.downloader = downloader;
            this.position = position;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // -2 puts the row into the deleting state, which shows a dimmed, disabled delete
            // button.
            fragmentRef.get().adapter.updateProgress(position, -2);
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // An IOException is only printed, and onPostExecute still runs and marks the map
                // as not stored.
                downloader.delete((int) fragmentRef.get().items.get(position).getId());
            } catch (IOException io) {
                io.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            OfflinePageFragment fragment = fragmentRef.get();
            // The fragment may have been collected while the delete ran; in that case there is
            // nothing to update.
            if (fragment == null) return;
            // The row is marked as not stored and its progress cleared, then re-sorted so it drops
            // into the unstored group.
            fragment.items.get(position).setDownloadState(fragment.context, false);
            fragment.adapter.updateProgress(position, -1);
            Collections.sort(fragment.items, (o1, o2) -> fragment.compareItems(o1, o2));
            fragment.adapter.updateData(fragment.items);
        }
    }


}
