package org.zenvevex.belrotro.ui.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import java.util.List;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointHelper;
import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointModel;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.request.body.PersonalPointRequest;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.Toaster;

/**
 * Names one personal point and saves it on the server: id -1 adds a new point of the given type
 * at the given position, any other id renames that point (and its local row). The saved listener
 * runs after the server accepts the change.
 */
public class PersonalPointDialog extends DialogFragment {

    public long id;
    public String title;
    public String type;
    public MapPos mapPos;
    public Runnable onSavedListener;
    public EditText titleEditText;
    public TextInputLayout titleInputLayout;
    public ProgressBar progressBar;
    public View saveButton;

    public static PersonalPointDialog newInstance(long id, String title, String type, MapPos mapPos) {
        PersonalPointDialog dialog = new PersonalPointDialog();
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putString("title", title);
        args.putString("type", type);
        args.putDouble("x", mapPos.getX());
        args.putDouble("y", mapPos.getY());
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnSavedListener(Runnable onSavedListener) {
        this.onSavedListener = onSavedListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        id = args.getLong("id", -1L);
        title = args.getString("title");
        type = args.getString("type");
        mapPos = new MapPos(args.getDouble("x"), args.getDouble("y"));
        View view = inflater.inflate(R.layout.dialog_personal_point, container, false);
        titleEditText = view.findViewById(R.id.etPersonalPointTitle);
        titleInputLayout = view.findViewById(R.id.vTextInputLayout);
        progressBar = view.findViewById(R.id.pbAddPersonalPoint);
        saveButton = view.findViewById(R.id.vSavePersonalPoint);
        titleEditText.setText(title);
        titleEditText.selectAll();
        saveButton.setOnClickListener(v -> save());
        return view;
    }

    /**
     * An empty title shows an error and sends nothing.
     */
    private void save() {
        String newTitle = titleEditText.getText().toString();
        if (!StringUtils.isNotEmpty(newTitle)) {
            titleInputLayout.setErrorEnabled(true);
            titleInputLayout.setError(getString(R.string.personal_point_empty_title));
            return;
        }
        PersonalPointRequest request = new PersonalPointRequest();
        request.title = newTitle;
        request.type = type;
        request.pointX = mapPos.getX();
        request.pointY = mapPos.getY();
        request.color = getResources().getColor(R.color.personal_point_color1);
        Call<Boolean> call;
        if (id == -1L) {
            call = ApiClient.getPersonalPointApi().addPoint(request);
        } else {
            request.id = id;
            call = ApiClient.getPersonalPointApi().updatePoint(request);
        }
        progressBar.setVisibility(View.VISIBLE);
        saveButton.setEnabled(false);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (response.code() == 200) {
                    onSaved(newTitle);
                } else {
                    onFailed();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                onFailed();
            }
        });
    }

    /**
     * A renamed point is written to its local row off the UI thread before the listener runs. A
     * new point gets its id from the server, so the local points are then refilled from the
     * server's list.
     */
    private void onSaved(String newTitle) {
        Context appContext = titleEditText.getContext().getApplicationContext();
        if (id != -1L) {
            PersonalPointModel point = new PersonalPointModel(newTitle, type);
            point.setId(id);
            point.setPointX(mapPos.getX());
            point.setPointY(mapPos.getY());
            AsyncTask.execute(() -> {
                PersonalPointHelper.update(appContext, point);
                notifySaved();
            });
        } else {
            ApiClient.getPersonalPointApi().getPersonalPoints().enqueue(new Callback<List<PersonalPointModel>>() {
                @Override
                public void onResponse(Call<List<PersonalPointModel>> call, Response<List<PersonalPointModel>> response) {
                    if (response.code() == 200 && response.body() != null) {
                        AsyncTask.execute(() -> {
                            PersonalPointHelper.insertAll(appContext, response.body());
                            notifySaved();
                        });
                    } else {
                        notifySaved();
                    }
                }

                @Override
                public void onFailure(Call<List<PersonalPointModel>> call, Throwable t) {
                    notifySaved();
                }
            });
        }
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    private void notifySaved() {
        if (onSavedListener != null) {
            onSavedListener.run();
        }
    }

    private void onFailed() {
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.INVISIBLE);
        saveButton.setEnabled(true);
        Toaster.show(requireContext(), getString(R.string.personal_point_save_error));
    }
}
