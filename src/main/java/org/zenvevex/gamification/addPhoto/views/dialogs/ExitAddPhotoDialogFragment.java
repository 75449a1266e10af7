/*
 * Confirmation dialog for leaving the add-photo flow. The exit button runs the callback given to
 * newInstance and then dismisses, while the cancel button only dismisses.
 */
package org.zenvevex.gamification.addPhoto.views.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import res.R;

public class ExitAddPhotoDialogFragment extends DialogFragment {
    public TextView exitButton;
    public TextView cancelButton;
    /**
     * Set only by newInstance and not kept in arguments, so it can be null; onExitClicked checks
     * it before calling.
     */
    public ExitResultCallback callback;

    private void onExitClicked(View v) {
        // The callback runs before dismiss, while the dialog is still attached.
        if (callback != null) callback.exitClicked();
        dismiss();
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    public static ExitAddPhotoDialogFragment newInstance(ExitResultCallback callback) {
        ExitAddPhotoDialogFragment fragment = new ExitAddPhotoDialogFragment();
        fragment.callback = callback;
        return fragment;
    }

    public final void initViews(View view) {
        // The layout's dismiss_button serves as the cancel button.
        cancelButton = view.findViewById(R.id.dismiss_button);
        exitButton = view.findViewById(R.id.exit_button);
        exitButton.setOnClickListener(this::onExitClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exit_add_photo, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background lets the layout's own shape show. If the dialog or
            // its window isn't available, the default background stays.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public interface ExitResultCallback {
        void exitClicked();
    }
}
