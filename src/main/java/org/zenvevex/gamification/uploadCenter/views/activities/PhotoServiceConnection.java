/*
 * Connects the upload center screen to the photo upload service. On connection it stores the
 * service on the activity, dismisses the service notification if the photos given at bind time are
 * already fully uploaded, and then handles each photo list the service's observable emits on the
 * main thread. Each list refreshes the adapter and decides whether the screen closes or the result
 * panel shows. Errors from the stream are only printed.
 */
package org.zenvevex.gamification.uploadCenter.views.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import java.util.ArrayList;

import org.zenvevex.gamification.uploadCenter.models.repositories.PhotoUploadService;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PhotoServiceConnection implements ServiceConnection {

    public final UploadCenterActivity activity;
    /**
     * The list the activity passed when binding; it is checked only once, at connection time, to
     * decide whether the notification can be dismissed.
     */
    public final ArrayList photos;

    public PhotoServiceConnection(UploadCenterActivity activity, ArrayList photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {

        // From here on the activity's upload, cancel, retry and done handlers reach the service
        // instead of returning early.
        activity.uploadService = ((PhotoUploadService.LocalBinder) service).getService();

        if (activity.allPhotosUploaded(photos)) activity.uploadService.dismissNotification();

        activity.disposables.b(activity.uploadService.getPhotosObservable().K(AndroidSchedulers.mainThread()).Y(photoItemList -> {

                    activity.adapter.updatePhotos(photoItemList);

                    // An empty list leaves nothing to show, so the screen closes; otherwise the
                    // result panel is shown and the list scrolled to the top only when every
                    // uploadable photo has succeeded.
                    if (photoItemList.isEmpty()) activity.finish();
                    else {
                        if (activity.allPhotosUploaded(photoItemList)) {
                            activity.resultContainer.setVisibility(View.VISIBLE);
                            activity.recyclerView.scrollTo(0, 0);
                        } else activity.resultContainer.setVisibility(View.GONE);
                    }

                }, Throwable::printStackTrace
        ));
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Clearing the reference makes every service call in the activity a no-op until a new
        // connection arrives.
        activity.uploadService = null;
    }
}
