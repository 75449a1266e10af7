/*
 * Shows a list of photo upload requests and follows their progress from PhotoUploadService.
 * onCreate binds the views and the adapter first, because loadPhotosFromIntent then fills the
 * adapter from the "photos" extra and binds the service. Once the service is connected, each list
 * it emits replaces the adapter's items on the main thread. The content layout is shown when every
 * photo item has status "upload_success", and the screen closes when the service emits an empty
 * list. Row buttons forward cancel, remove and retry to the service with the row's file path and
 * key.
 */
package org.zenvevex.gamification.addPhoto.views.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.gamification.addPhoto.models.repository.PhotoUploadService;
import org.zenvevex.gamification.addPhoto.utils.WrapContentLinearLayoutManager;
import org.zenvevex.gamification.addPhoto.views.adapters.UploadAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.LayoutIds;
import unnamed.UploadRequest;
import unnamed.ViewIds;

public class UploadCenterActivity extends AppCompatActivity {
  /**
   * Holds the progress subscription; it is cleared on every rebind and disposed in onDestroy.
   */
  public final CompositeDisposable disposables = new CompositeDisposable();
  public RecyclerView recyclerView;
  public LinearLayout contentLayout;
  public TextView removeNotificationText;
  public AppCompatImageView backButton;
  public ServiceConnection serviceConnection;
  /**
   * Null until onServiceConnected and again after a disconnect, which is why every action method
   * checks it first.
   */
  public PhotoUploadService uploadService;
  public UploadAdapter adapter;

  private void onRemoveNotificationClicked(View view) {
    if (uploadService != null) {
      uploadService.removeNotification();
    }
  }

  private void onBackClicked(View view) {
    goBack();
  }

  /**
   * Unlike handleProgress, this path also removes the service's notification once everything is
   * complete.
   */
  public final void updateVisibility(ArrayList<UploadRequest> items) {
    if (allUploadsCompleted(items)) {
      contentLayout.setVisibility(View.VISIBLE);
      recyclerView.scrollTo(0, 0);
      if (uploadService != null) {
        uploadService.removeNotification();
      }
    } else {
      contentLayout.setVisibility(View.GONE);
    }
  }

  public final void loadPhotosFromIntent() {
    // Returns with nothing shown when there is no intent or no "photos" extra.
    if ((getIntent() == null ? null : getIntent()) == null) return;
    if (!getIntent().hasExtra("photos")) return;
    ArrayList<UploadRequest> items = new ArrayList<>(getIntent().getParcelableArrayListExtra("photos"));
    // The intent's list is displayed at once, then replaced by the service's own list on its first
    // emission after binding.
    adapter.submitList(items);
    bindUploadService();
    updateVisibility(items);
  }

  public final void goBack() {
    onBackPressed();
  }

  public final void setupRecyclerView() {
    // The three callbacks are, in order, cancel, remove and retry; each receives the row's path
    // and key.
    adapter = new UploadAdapter((path, key) -> cancelUploadItem(path, key),
            (path, key) -> removeUploadItem(path, key),
            (path, key) -> retryUploadItem(path, key));
    recyclerView.setAdapter(adapter);
    // This manager ignores index errors during layout, which can occur while the service swaps the
    // whole list.
    recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
  }

  /**
   * A previous connection is dropped and its subscription cleared before rebinding, so only one
   * progress subscription is live; clear(), unlike dispose(), keeps the container usable.
   */
  public final void bindUploadService() {
    if (serviceConnection != null) {
      unbindService(serviceConnection);
      disposables.clear();
      uploadService = null;
    }
    serviceConnection = new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName name, IBinder service) {
        uploadService = ((PhotoUploadService.LocalBinder) service).getService();
        // Results are moved to the main thread because the handler changes views; an error is
        // printed and ends the subscription.
        disposables.add(uploadService.getProgressObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleProgress, Throwable::printStackTrace));
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {
        uploadService = null;
      }

      // Example: an empty list closes the screen; two photos both at "upload_success" show the
      // content and scroll to the top; one photo still uploading hides the content.
      private void handleProgress(List<UploadRequest> list) {
        adapter.updateItems(list);
        if (list.isEmpty()) {
          finish();
        } else if (allUploadsCompleted(list)) {
          contentLayout.setVisibility(View.VISIBLE);
          recyclerView.scrollTo(0, 0);
        } else {
          contentLayout.setVisibility(View.GONE);
        }
      }
    };
    // Without BIND_AUTO_CREATE, this binding does not create the service, so onServiceConnected
    // arrives only once the service exists.
    bindService(new Intent(this, PhotoUploadService.class), serviceConnection,
            Context.BIND_ADJUST_WITH_ACTIVITY);
  }

  public final void bindViews() {
    recyclerView = findViewById(ViewIds.recyclerView);
    contentLayout = findViewById(ViewIds.contentLayout);
    removeNotificationText = findViewById(ViewIds.removeNotificationText);
    backButton = findViewById(ViewIds.backButton);
    removeNotificationText.setOnClickListener(this::onRemoveNotificationClicked);
    backButton.setOnClickListener(this::onBackClicked);
  }

  /**
   * A null or empty list counts as complete, and items whose isPhoto() is false are skipped.
   * Example: a successful photo plus a pending non-photo item returns true.
   */
  public final boolean allUploadsCompleted(List<UploadRequest> items) {
    if (items == null) return true;
    for (UploadRequest item : items) {
      if (item.isPhoto()) {
        if (!item.getStatus().equals("upload_success"))
          return false;
      }
    }
    return true;
  }

  /**
   * The row's file path is sent with the key, its place's hash id. Returns silently while the
   * service is not connected.
   */
  public final void cancelUploadItem(String path, String key) {
    if (uploadService == null) return;
    uploadService.cancelUpload(path, key);
  }

  public final void removeUploadItem(String path, String key) {
    if (uploadService == null) return;
    uploadService.removeItem(path, key);
  }

  public final void retryUploadItem(String path, String key) {
    if (uploadService == null) return;
    uploadService.retryItem(path, key);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    loadPhotosFromIntent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activityUploadCenter);
    bindViews();
    setupRecyclerView();
    loadPhotosFromIntent();
  }

  @Override
  public void onDestroy() {
    if (disposables != null) {
      // Disposing before unbinding stops progress callbacks from reaching a destroyed activity.
      disposables.dispose();
    }
    if (serviceConnection != null) {
      unbindService(serviceConnection);
    }
    super.onDestroy();
  }

  @Override
  public void onNewIntent(Intent intent) {
    // Only the superclass runs here; setIntent is not called, so getIntent() still returns the
    // intent the activity was created with.
    super.onNewIntent(intent);
  }
}
