/*
 * Shows a single message panel in one of three MessageState modes: Loading adds a progress bar,
 * Message shows the text alone, and Action adds a button whose label and callback come from the
 * caller. setState and setStateWithAction work before or after the view exists, because they only
 * store fields and updateView applies them once the views are bound. Only nightMode is kept in the
 * fragment arguments; the message, state and action live in plain fields.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import org.belrotro.utils.FontUtils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class MessageFragment extends Fragment {

    public String message;

    public TextView tvMessage;
    public MaterialButton btnAction;
    public ProgressBar pbLoading;
    public LinearLayout llMessage;

    public MessageState state = MessageState.Loading;
    public Runnable actionCallback;
    public String actionLabel;
    public boolean nightMode;

    public MessageFragment() {
    }

    public MessageFragment(boolean nightMode) {
        this.nightMode = nightMode;
        // Keeping nightMode in the arguments lets onCreateView read it back even when the
        // framework rebuilds the fragment through the no-argument constructor.
        Bundle args = new Bundle();
        args.putBoolean("nightMode", nightMode);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message, container, false);

        ButterKnife.bind(this, root);

        if (getArguments() != null)
            nightMode = getArguments().getBoolean("nightMode");
        applyTheme(nightMode);
        // The root layout must be a ViewGroup for this cast; fonts are applied after theming and
        // before updateView sets the text.
        FontUtils.setViewsFont(getContext(), (ViewGroup) root);
        updateView();
        return root;
    }

    public void applyTheme(boolean nightMode) {
        int backColor;
        int fontColor;

        if (nightMode) {
            backColor = requireContext().getColor(R.color.background_night);
            fontColor = Color.WHITE;
        } else {
            backColor = Color.WHITE;
            fontColor = requireContext().getColor(R.color.text_dark);
        }

        tvMessage.setTextColor(fontColor);
        btnAction.setTextColor(fontColor);
        llMessage.setBackgroundColor(backColor);
    }

    public final void updateView() {
        // Nothing happens until ButterKnife has filled the views, and the stored values wait for
        // the call in onCreateView.
        if (tvMessage != null && btnAction != null && pbLoading != null) {
            tvMessage.setText(message);

            if (state == MessageState.Loading) {
                btnAction.setVisibility(View.GONE);
                pbLoading.setVisibility(View.VISIBLE);
            } else if (state == MessageState.Message) {
                btnAction.setVisibility(View.GONE);
                pbLoading.setVisibility(View.GONE);
            }

            if (state == MessageState.Action) {
                btnAction.setText(actionLabel);
                // The listener reads actionCallback when it is clicked, not when it is installed.
                btnAction.setOnClickListener(view -> actionCallback.run());

                pbLoading.setVisibility(View.GONE);
                btnAction.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setState(MessageState state, String message) {
        this.state = state;
        this.message = message;

        updateView();
    }

    /**
     * The state is not checked against the action, so a label and callback passed with Loading or
     * Message are stored but not shown.
     */
    public void setStateWithAction(MessageState state, String message, String actionLable, Runnable actionCallback) {
        this.state = state;
        this.message = message;
        this.actionLabel = actionLable;
        this.actionCallback = actionCallback;

        updateView();
    }

    public enum MessageState {
        Loading,
        Action,
        Message
    }
}
