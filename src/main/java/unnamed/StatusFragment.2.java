/*
 * Shows one of five status layouts: a spinner while loading, an icon with a message, or an icon
 * with one or two action buttons. The setState methods store texts and handlers in fields and then
 * call updateViews; if the views are not built yet, onCreateView binds them and calls updateViews
 * itself, so earlier state is kept. onStateChanged recolours the button, texts and background for
 * a selected or unselected look.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public class StatusFragment extends FlagObservingFragment {
    /**
     * Starts as Loading, so a fragment shown before any setState call displays the spinner.
     */
    public StatusState state = StatusState.Loading;
    public MaterialButton actionButton;
    public LinearLayout secondaryButton;
    public TextView detailView;
    public TextView secondDetailView;
    public TextView titleView;
    public LinearLayout container;
    public ImageView icon;
    public Runnable secondRunnable;
    public String secondDetailText;
    public String detailText;
    public String actionText;
    public String title;
    public ProgressBar progressBar;
    public Runnable actionRunnable;

    public enum StatusState {
        Loading,
        Action,
        Message,
        ErrorMessage,
        TwoAction;

        /**
         * Returns a fresh array in declaration order on each call, so callers may modify it.
         */
        public static StatusState[] allStates() {
            return new StatusState[] { Loading, Action, Message, ErrorMessage, TwoAction };
        }
    }

    public StatusFragment() {}

    public static StatusFragment newInstance() {
        return new StatusFragment();
    }

    /**
     * Changes only the state and title; action texts and handlers from earlier calls stay in their
     * fields.
     */
    public void setState(StatusState state, String title)
    {
        this.state = state;
        this.title = title;

        updateViews();
    }

    public void setStateWithAction(StatusState state, String message, String action, Runnable a) {
        this.state = state;
        title = message;
        actionText = action;
        actionRunnable = a;

        updateViews();
    }

    /**
     * detailText and secondDetailText fill the two text views inside the secondary button, and
     * secondRunnable runs when it is clicked.
     */
    public void setStateWithTwoActions(StatusState state, String message, String primaryAction, Runnable primaryActionHandler, String secondaryAction, String secondaryActionText, Runnable secondaryClickRunnable) {
        this.state = state;
        title = message;
        actionText = primaryAction;
        actionRunnable = primaryActionHandler;
        detailText = secondaryAction;
        secondDetailText = secondaryActionText;
        secondRunnable = secondaryClickRunnable;

        updateViews();
    }

    /**
     * Does nothing before the fragment is attached or its views exist; onCreateView applies the
     * stored fields later. Each branch sets the visibility of all four widgets, so switching
     * states hides what the last state showed.
     */
    public final void updateViews() {
        if (!isAdded()) {
            return;
        }

        // Views are not there before onCreateView
        if (titleView == null || actionButton == null || progressBar == null) {
            return;
        }

        titleView.setText(title);

        if (state == StatusState.Loading) {
            icon.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.GONE);

            return;
        }

        if (state == StatusState.Message || state == StatusState.ErrorMessage) {
            // Message uses the message icon and ErrorMessage the error icon; otherwise the layout
            // is the same.
            icon.setImageResource(state == StatusState.Message ? IconResources.messageIcon : IconResources.errorIcon);
            icon.setVisibility(View.VISIBLE);

            actionButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);

            return;
        }

        if (state == StatusState.Action) {
            icon.setImageResource(IconResources.errorIcon);
            icon.setVisibility(View.VISIBLE);
            actionButton.setText(actionText);
            // actionRunnable is read when the button is clicked, so it must be non-null by then.
            actionButton.setOnClickListener(view -> actionRunnable.run());

            progressBar.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.GONE);

            return;
        }

        if (state == StatusState.TwoAction) {
            icon.setImageResource(IconResources.errorIcon);
            icon.setVisibility(View.VISIBLE);
            actionButton.setText(actionText);
            actionButton.setOnClickListener(view -> actionRunnable.run());
            detailView.setText(detailText);
            secondDetailView.setText(secondDetailText);
            // The whole secondary layout is clickable and runs secondRunnable, read at click time.
            secondaryButton.setOnClickListener(view -> secondRunnable.run());

            progressBar.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup parent,
        Bundle savedInstanceState
    ) {
        // Inflated with attachToRoot false; the fragment framework attaches the returned view to
        // the parent.
        View view = inflater.inflate(LayoutRes.statusFragment, parent, false);

        icon = view.findViewById(ResourceIds11.statusIcon);
        titleView = view.findViewById(ResourceIds11.statusTitle);
        actionButton = view.findViewById(ResourceIds11.actionButton);
        secondaryButton = view.findViewById(ResourceIds11.secondaryButton);
        detailView = view.findViewById(ResourceIds11.secondaryDetail);
        secondDetailView = view.findViewById(ResourceIds11.secondaryDetailExtra);
        progressBar = view.findViewById(ResourceIds11.progressBar);
        container = view.findViewById(ResourceIds11.statusContainer);

        // Applies any state set before the view existed.
        updateViews();

        return view;
    }

    @Override
    public void onStateChanged(boolean selected) {
        // -1 is opaque white as a colour int, so selected text and the unselected background are
        // white.
        int textColor = -1;
        int backgroundColor;
        int strokeRes;
        int iconColor;

        // Selected: accent stroke and icon tint on a coloured background. Unselected: muted
        // colours on white.
        if (selected) {
            backgroundColor = getResources().getColor(ColorRes.selectedBackground);
            strokeRes = ColorRes.selectedAccent;
            iconColor = getResources().getColor(strokeRes);
        } else {
            textColor = getResources().getColor(ColorRes.unselectedText);
            strokeRes = ColorRes.unselectedStroke;
            iconColor = getResources().getColor(ColorRes.unselectedIcon);
            backgroundColor = -1;
        }

        // Needs the views bound by onCreateView, since these fields are null before it runs.
        actionButton.setTextColor(textColor);
        actionButton.setStrokeColorResource(strokeRes);
        actionButton.setIconTint(ColorStateList.valueOf(iconColor));

        titleView.setTextColor(textColor);
        detailView.setTextColor(textColor);

        container.setBackgroundColor(backgroundColor);
    }
}
