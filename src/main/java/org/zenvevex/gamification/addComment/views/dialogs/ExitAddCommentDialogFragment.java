/*
 * Inflates a dialog with a transparent window, a message and two buttons. Exit notifies the
 * callback and then dismisses; cancel only dismisses. After the system recreates the fragment,
 * onCreate refills the message and callback that newInstance had set.
 */
package org.zenvevex.gamification.addComment.views.dialogs;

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

/**
 * Confirmation dialog for leaving add-comment. Message and callback are set through newInstance;
 * the message is also kept in the arguments, and the callback falls back to a host implementing it.
 */
public class ExitAddCommentDialogFragment extends DialogFragment {
    /**
     * Bundle key under which newInstance stores the message and onCreate reads it back.
     */
    private static final String ARG_MESSAGE = "message";

    public String message;
    public TextView messageView;
    public TextView cancelButton;
    public TextView exitButton;

    /**
     * Set directly by newInstance. It is null after recreation until onCreate finds a host
     * implementing the interface, and stays null if none does, so exit then only dismisses.
     */
    public ExitResultCallback resultCallback;

    /**
     * Relies on onCreate having run first so that message is already restored.
     */
    public final void initViews(View view) {
        messageView = view.findViewById(R.id.message_text);
        cancelButton = view.findViewById(R.id.cancel_button);
        exitButton = view.findViewById(R.id.exit_button);
        messageView.setText(message);

        exitButton.setOnClickListener(this::onExitClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    private void onExitClicked(View view) {
        if (resultCallback != null) {
            resultCallback.exitClicked();
        }
        // Dismisses after the callback has run, allowing state loss so the click does not throw if
        // the host's state is already saved.
        dismissAllowingStateLoss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (message == null && getArguments() != null) {
            message = getArguments().getString(ARG_MESSAGE);
        }
        if (resultCallback == null) {
            // A parent fragment implementing the callback takes precedence over the activity.
            if (getParentFragment() instanceof ExitResultCallback) {
                resultCallback = (ExitResultCallback) getParentFragment();
            } else if (getActivity() instanceof ExitResultCallback) {
                resultCallback = (ExitResultCallback) getActivity();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_exit_add_comment, container, false);

        // The dialog or its window can be absent, for example when the fragment is not shown as a
        // dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialogView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public static ExitAddCommentDialogFragment newInstance(String message, ExitResultCallback resultCallback) {
        ExitAddCommentDialogFragment exitAddCommentDialogFragment = new ExitAddCommentDialogFragment();
        exitAddCommentDialogFragment.resultCallback = resultCallback;
        exitAddCommentDialogFragment.message = message;
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        exitAddCommentDialogFragment.setArguments(args);
        return exitAddCommentDialogFragment;
    }

    public interface ExitResultCallback {
        void exitClicked();
    }
}
