/*
 * Handles the server reply to deleting one point. On HTTP 200 it shows a success toast unless the
 * activity is finishing. Then, on a background thread, it deletes the row from tbl_bookmark, posts
 * command 87 with the removed model, rereads all points and hands them to the activity on the UI
 * thread. Any other status, or a network failure, only shows the error toast, so the local row
 * stays.
 */
package org.zenvevex.belrotro.ui.activity;

import android.os.AsyncTask;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.Toaster;

import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointHelper;
import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointModel;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalPointRemoveCallback implements Callback<Boolean> {
    private final PersonalPointActivity activity;
    private final PersonalPointModel model;

    public PersonalPointRemoveCallback(PersonalPointActivity activity, PersonalPointModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onResponse(Call<Boolean> call, Response<Boolean> response) {
        if (response.code() == 200) {
            if (!activity.isFinishing()) {
                Toaster.show(activity, activity.getString(R.string.remove_success_message));
            }
            // The local delete runs even when the activity is finishing.
            AsyncTask.execute(() -> removeAndReload(model));
        } else if (!activity.isFinishing()) {
            Toaster.show(activity, activity.getString(R.string.remove_error_message));
        }
    }

    @Override
    public void onFailure(Call<Boolean> call, Throwable t) {
        if (!activity.isFinishing()) {
            Toaster.show(activity, activity.getString(R.string.remove_error_message));
        }
    }

    private void onPointsLoaded(List<PersonalPointModel> personalPoints) {
        activity.updatePersonalPointList(personalPoints);
    }

    private void removeAndReload(PersonalPointModel model) {
        // The lock is this callback instance, so it orders work only within one removal;
        // PersonalPointHelper's synchronized methods lock on their own class.
        synchronized (this) {
            PersonalPointHelper.delete(activity, model);
            EventBus.getDefault().post(new MessageEvent(87,
                    Collections.singletonList(model)));
            List<PersonalPointModel> personalPoints = PersonalPointHelper.getAll(activity);
            activity.runOnUiThread(() -> onPointsLoaded(personalPoints));
        }
    }
}
