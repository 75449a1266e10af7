/*
 * Non-cancelable dialog that tells the user how many photos are corrupt. newInstance stores the
 * total and corrupt counts in the fragment arguments and keeps the dismiss listener in a field.
 * onViewCreated then chooses the message from the counts. The confirm button dismisses the dialog
 * and then notifies the listener.
 */
package org.zenvevex.gamification.addPhoto.views.dialogs;

import android.annotation.SuppressLint;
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

public class CorruptPhotosDialogFragment extends DialogFragment {
    public TextView confirmButton;
    public DismissListener dismissListener;
    public TextView messageText;


    /**
     * Dismisses first and then notifies, so the listener runs after the dialog has been asked to
     * close.
     */
    private void onConfirmClicked(View v) {
        dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public static CorruptPhotosDialogFragment newInstance(int total, int corruptCount,
                                                          DismissListener dismissListener) {
        Bundle args = new Bundle();
        args.putInt("corrupted_count", corruptCount);
        args.putInt("total_count", total);
        CorruptPhotosDialogFragment fragment = new CorruptPhotosDialogFragment();
        fragment.setArguments(args);
        // The listener is not in the arguments bundle. A fragment the system recreates from its
        // arguments therefore has none, and confirm then only dismisses.
        fragment.dismissListener = dismissListener;
        return fragment;
    }

    @SuppressLint("SetTextI18n")
    public final void initViews(View view) {
        confirmButton = view.findViewById(R.id.dismiss_button);
        messageText = view.findViewById(R.id.message_text);
        if (getArguments() != null) {
            int corruptCount = getArguments().getInt("corrupted_count", -1);
            int totalCount = getArguments().getInt("total_count", -1);
            // Equal counts choose the all-photos wording, otherwise the some-photos wording is
            // used. Within each, 1 uses the singular string, -1 (key missing) leaves the text
            // empty, and any other count is prefixed. For example, total 5 and corrupt 2 show "2 "
            // plus photos_corrupt_multiple.
            if (totalCount == corruptCount) {
                if (corruptCount == 1) {
                    messageText.setText(getString(R.string.all_photos_corrupt_single));
                } else if (corruptCount != -1) {
                    // This local shadows the field, hence this.messageText on the next line.
                    String messageText = corruptCount + " " + getString(R.string.all_photos_corrupt_multiple);
                    this.messageText.setText(messageText);
                } else {
                    messageText.setText("");
                }
            } else {
                if (corruptCount == 1) {
                    messageText.setText(getString(R.string.photo_corrupt_single));
                } else if (corruptCount != -1) {
                    String messageText = corruptCount + " " + getString(R.string.photos_corrupt_multiple);
                    this.messageText.setText(messageText);
                } else {
                    messageText.setText("");
                }
            }
        } else {
            messageText.setText("");
        }
        confirmButton.setOnClickListener(this::onConfirmClicked);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_corrupt_photos, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Both the dialog and the fragment are made non-cancelable, so back presses and
            // outside taps don't close it; only the confirm button does.
            getDialog().setCancelable(false);
            setCancelable(false);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
