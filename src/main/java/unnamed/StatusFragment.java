/*
 * Fragment that shows one of four status layouts: a loading spinner, an icon with a message, an
 * icon with one action button, or an icon with an action button plus a clickable secondary row.
 * showState and showAction store the state and labels in fields and then call updateUi, which
 * switches visibility and text while the fragment is added. A night flag is kept in the arguments
 * bundle and read back in onCreate. It picks the text and background colors that applyColors sets.
 * onCreateView looks up the views once, and that must happen before updateUi or applyColors touch
 * them.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import androidx.fragment.app.Fragment;

public class StatusFragment extends Fragment {

    /**
     * Starts as Loading, so the first layout shows the progress bar until a show method changes
     * the state.
     */
    public ViewState state = ViewState.Loading;
    public ProgressBar progressBar;
    public MaterialButton actionButton;
    public ImageView iconView;
    public LinearLayout secondaryLayout;
    public TextView detailText;
    public TextView secondaryText;
    public LinearLayout contentLayout;
    public TextView titleText;
    public String message;
    public boolean nightMode = false;
    public Runnable secondaryListener;
    public Runnable actionListener;
    public String secondaryLabel;
    public String detailLabel;
    public String actionLabel;

    @Override      public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getBoolean yields false when the key is absent.
            nightMode = args.getBoolean("night");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        
        View view = inflater.inflate(LayoutIds9.d0, container, false);
        // Must come first, because updateUi and applyColors dereference the view fields assigned
        // here.
        initViews(view);
        updateUi();
        applyColors();
        return view;
    }

    private void updateUi() {
        // Before attachment only the fields change; the stored state is drawn on the next
        // onCreateView.
        if (!this.isAdded()) {
            return;
        }

        applyColors();
        titleText.setText(message);
        if (state == ViewState.Loading) {
            iconView.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);

            progressBar.setVisibility(View.VISIBLE);
            secondaryLayout.setVisibility(View.GONE);
        }
        else if (state == ViewState.Message) {
            iconView.setImageResource(ResourceIds4.g1);
            iconView.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);

            progressBar.setVisibility(View.GONE);
            secondaryLayout.setVisibility(View.GONE);
        }
        else if (state == ViewState.Action) {
            iconView.setImageResource(ResourceIds4.u2);
            iconView.setVisibility(View.VISIBLE);
            actionButton.setText(actionLabel);
            // The lambda reads actionListener at click time, so the most recently stored listener
            // runs.
            actionButton.setOnClickListener(v -> actionListener.run());
            progressBar.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            secondaryLayout.setVisibility(View.GONE);
        }
        else if (state == ViewState.TwoAction) {
            iconView.setImageResource(ResourceIds4.u2);
            iconView.setVisibility(View.VISIBLE);
            actionButton.setText(actionLabel);
            actionButton.setOnClickListener(v -> actionListener.run());
            // This branch reads detailLabel, secondaryLabel and secondaryListener, which
            // showAction does not set, so those fields must be assigned beforehand.
            detailText.setText(detailLabel);
            secondaryText.setText(secondaryLabel);
            secondaryLayout.setOnClickListener(v -> secondaryListener.run());

            progressBar.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            secondaryLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showAction(ViewState state, String titleLabel,
                           String actionLabel, Runnable listener) {
        this.state = state;
        this.message = titleLabel;
        this.actionLabel = actionLabel;
        this.actionListener = listener;
        updateUi();
    }

    /**
     * Leaves actionLabel and actionListener as they were, so a later action state reuses them.
     */
    public void showState(ViewState state, String message) {
        this.state = state;
        this.message = message;
        updateUi();
    }

    /**
     * Passes the flag through the arguments so it survives fragment recreation and is read back in
     * onCreate.
     */
    public static StatusFragment newInstance(boolean night) {
        Bundle before = new Bundle();
        before.putBoolean("night", night);
        StatusFragment result = new StatusFragment();
        result.setArguments(before);
        return result;
    }

    private void initViews(View view) {
        contentLayout = view.findViewById(ViewIds.Z6);
        progressBar = view.findViewById(ViewIds.t6);
        actionButton = view.findViewById(ViewIds.e);
        titleText = view.findViewById(ViewIds.b7);
        iconView = view.findViewById(ViewIds.Ga);
        secondaryLayout = view.findViewById(ViewIds.da);
        detailText = view.findViewById(ViewIds.ea);
        secondaryText = view.findViewById(ViewIds.ca);
    }

    public void setNightMode(boolean night) {
        nightMode = night;
        // Writing into the arguments keeps the new mode across recreation; colors are reapplied
        // only when a view exists, because applyColors touches view fields.
        if (getArguments() != null) {
            getArguments().putBoolean("night", nightMode);
        }
        View view = getView();
        if (view != null) {
            applyColors();
        }
    }

    /**
     * Only the title, the detail text and the content background change; secondaryText and the
     * action button keep their layout colors.
     */
    public void applyColors() {
        int bgColor;
        int textColor;
        if (nightMode) {
            // night: white text on the themed background
            textColor = Color.WHITE;
            bgColor = getResources().getColor(ColorIds.o1);
        }
        else {
            textColor = getResources().getColor(ColorIds.V2);
            bgColor = Color.WHITE;
        }

        titleText.setTextColor(textColor);
        detailText.setTextColor(textColor);

        contentLayout.setBackgroundColor(bgColor);
    }

    public enum ViewState {
        Loading, Action, Message, TwoAction
    }
}
