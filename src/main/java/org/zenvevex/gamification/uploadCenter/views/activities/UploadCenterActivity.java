/*
 * Shows the photos passed in the launching intent's "photos" extra, binds to the photo upload
 * service and forwards each photo's upload, cancel and retry actions to it. onCreate binds the
 * views, builds the adapter, then loads the intent photos; loading replaces any earlier binding
 * with a new PhotoServiceConnection, which keeps the list and result panel in step with what the
 * service emits. The result panel appears once every uploadable photo reports success, and its
 * done button clears the service's list before navigating back. Service calls are skipped while no
 * service is connected.
 */
package org.zenvevex.gamification.uploadCenter.views.activities;

import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.gamification.uploadCenter.models.repositories.PhotoUploadService;
import org.zenvevex.gamification.uploadCenter.utils.WrapContentLinearLayoutManager;

import unnamed.wn3;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.PhotoAdapter;
import unnamed.PhotoItem;
import unnamed.EdgeToEdgeUtils;
import unnamed.IdRes2;
import unnamed.LayoutIds10;
import unnamed.ColorIds;
import androidx.core.content.ContextCompat;

public class UploadCenterActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public PhotoAdapter adapter;
    public LinearLayout resultContainer;

    /**
     * Shared with PhotoServiceConnection, which hands its service subscription to it; onDestroy
     * and bindUploadService call into it before and after unbinding.
     */
    public final wn3 disposables = new wn3();

    /**
     * Set by PhotoServiceConnection on connect and cleared on disconnect, so it is null before
     * binding completes and every caller checks it.
     */
    public PhotoUploadService uploadService;

    public ServiceConnection serviceConnection;

    public AppCompatImageView backButton;
    public TextView doneButton;

    private void setupRecyclerView() {
        // Each callback receives a photo id and image path from a list row and routes it to the
        // matching service call below.
        adapter = new PhotoAdapter((id, imagePath) -> uploadPhoto(id, imagePath),
                (id, imagePath) -> cancelPhoto(id, imagePath),
                (id, imagePath) -> retryPhoto(id, imagePath));

        recyclerView.setAdapter(adapter);
        // The wrapping layout manager keeps an index error during layout, for example while the
        // list is swapped, from crashing the screen.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void bindViews() {
        recyclerView = findViewById(IdRes2.photoList);
        resultContainer = findViewById(IdRes2.resultContainer);
        doneButton = findViewById(IdRes2.doneButton);
        backButton = findViewById(IdRes2.backButton);

        // The notification is dismissed and the list cleared only when a service is connected;
        // navigation back happens either way.
        doneButton.setOnClickListener(view -> {
            if (uploadService != null) {
                uploadService.dismissNotification();
                uploadService.clearAll();
            }
            goBack();
        });

        backButton.setOnClickListener(view -> goBack());
    }

    public final void uploadPhoto(String catId, String imagePath) {
        // The action is dropped silently if the service has not connected yet or has disconnected.
        if (uploadService == null) return;
        uploadService.uploadPhoto(catId, imagePath);
    }

    public final void cancelPhoto(String catId, String imagePath) {
        if (uploadService == null) return;
        uploadService.removeUploadedPhoto(catId, imagePath);
    }

    public final void retryPhoto(String catId, String imagePath) {
        if (uploadService == null) return;
        uploadService.retryPhoto(catId, imagePath);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-reading the intent resets the adapter list and rebinds the service after a
        // configuration change the activity handles itself.
        loadPhotosFromIntent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds10.activityUploadCenter);
        EdgeToEdgeUtils.applyContentPadding(this);
        EdgeToEdgeUtils.setBarsStyle(this, false, ContextCompat.getColor(this, ColorIds.barColor));
        // Order matters: views must exist before the adapter is attached, and the adapter must
        // exist before loadPhotosFromIntent calls setPhotos on it.
        bindViews();
        setupRecyclerView();
        loadPhotosFromIntent();
    }

    @Override
    public void onDestroy() {
        if (disposables != null) disposables.a();
        // A connection exists only if loadPhotosFromIntent found a "photos" extra, so without one
        // nothing is unbound here.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            disposables.e();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void updateResultVisibility(ArrayList<PhotoItem> list) {
        if (allPhotosUploaded(list)) {
            resultContainer.setVisibility(View.VISIBLE);
            recyclerView.scrollTo(0, 0);
            if (uploadService != null) uploadService.dismissNotification();
        } else {
            resultContainer.setVisibility(View.GONE);
        }
    }

    public final void loadPhotosFromIntent() {
        // Without a "photos" extra the list stays empty and no service is bound.
        if (getIntent() == null || !getIntent().hasExtra("photos")) {
            return;
        }

        // The extra is copied into a new list, which the adapter, the connection and the
        // visibility check all receive.
        ArrayList<PhotoItem> list = new ArrayList<>(getIntent().getParcelableArrayListExtra("photos"));
        adapter.setPhotos(list);
        // The connection keeps this list to decide, once connected, whether the notification can
        // be dismissed straight away.
        bindUploadService(list);
        updateResultVisibility(list);
    }

    public final void goBack() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    public final void bindUploadService(ArrayList<PhotoItem> photos) {
        // Any earlier binding is released first so only one connection per activity is live, since
        // this runs again on every configuration change.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            disposables.e();
        }
        serviceConnection = new PhotoServiceConnection(this, photos);
        Intent intent = new Intent(this, PhotoUploadService.class);
        bindService(intent, serviceConnection, 128);
    }

    public final boolean allPhotosUploaded(List<PhotoItem> photoItemList) {
        // A null list counts as fully uploaded, and photos whose isUploadable is false are
        // ignored, so an empty list or one with no uploadable photos also returns true. Example:
        // two uploadable photos with statuses "upload_success" and any other status return false
        // at the second photo.
        if (photoItemList == null) return true;
        boolean allSent = true;
        for (PhotoItem photo : photoItemList) {
            if ((photo.isUploadable() && !photo.getStatus().equals("upload_success"))) {
                allSent = false;
                break;
            }
        }
        return allSent;
    }
}
