/*
 * A fragment that shows a status message in one of three modes: a loading spinner, a plain
 * message, or a message with an action button. setData stores the state and text, then calls
 * refreshViews. refreshViews does nothing until the views are bound, so onCreateView calls it
 * again to show data set earlier. The night theme comes from the arguments and can be switched
 * later by EventBus command 53.
 */
package org.zenvevex.belrotro.state.route.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import org.belrotro.utils.FontUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class MessageFragment extends Fragment {
    public String message;
    public String actionText;
    /**
     * Must be non-null whenever state is Action, because the button's click handler runs it
     * directly.
     */
    public Runnable action;
    /**
     * Starts as Loading, so a fragment shown before any setData call shows the spinner and a null
     * message.
     */
    public ViewState state = ViewState.Loading;

    @BindView(R.id.tvMessage)
    public TextView tvMessage;
    @BindView(R.id.btnAction)
    public MaterialButton btnAction;
    @BindView(R.id.pbLoading)
    public ProgressBar pbLoading;
    @BindView(R.id.llMessage)
    public LinearLayout llMessage;

    public boolean night = false;

    public MessageFragment() {
    }

    public static MessageFragment newInstance(boolean night) {
        Bundle args = new Bundle();
        args.putBoolean("night", night);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null)
            night = getArguments().getBoolean("night");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, view);
        // Applies the app font to every view under the inflated root.
        FontUtils.setViewsFont(getContext(), (ViewGroup) view);
        refreshViews();
        setTheme();
        return view;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        // night mode switched; the first data item is the new night flag
        if (event.getCommand() == 53) {
            // Expects a non-empty data list whose first item is a Boolean.
            night = (boolean) event.getData().get(0);
            if (getArguments() != null) {
                getArguments().putBoolean("night", night);
            }
            // The event can arrive before onCreateView has bound the views, so the theme is
            // applied only once they exist.
            if (tvMessage != null && btnAction != null && llMessage != null)
                setTheme();
        }
    }

    /**
     * Leaves the earlier actionText and action unchanged.
     */
    public void setData(ViewState state, String message) {
        this.state = state;
        this.message = message;
        refreshViews();
    }

    public void setTheme() {
        int textColor;
        int bgColor;

        // Night gives white text (-1) on the night background; day gives dark text on a white (-1)
        // background.
        if (night) {
            textColor = -1;
            bgColor = getResources().getColor(R.color.background_night);
        } else {
            textColor = getResources().getColor(R.color.text_dark);
            bgColor = -1;
        }

        tvMessage.setTextColor(textColor);
        btnAction.setTextColor(textColor);
        llMessage.setBackgroundColor(bgColor);
    }

    public final void refreshViews() {
        // Before binding this returns early; the stored fields are shown once onCreateView calls
        // it.
        if (tvMessage == null || btnAction == null || pbLoading == null)
            return;

        tvMessage.setText(message);

        // For example, Message hides both the button and the spinner, leaving only the text.
        if (state == ViewState.Loading) {
            btnAction.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);
        } else if (state == ViewState.Message) {
            btnAction.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
        }

        if (state == ViewState.Action) {
            btnAction.setText(actionText);
            // Replaces any earlier listener on each refresh, so the latest action is the one that
            // runs.
            btnAction.setOnClickListener(v -> action.run());

            pbLoading.setVisibility(View.GONE);
            btnAction.setVisibility(View.VISIBLE);
        }
    }

    public void setData(ViewState state, String message, String actionText, Runnable action) {
        this.state = state;
        this.message = message;
        this.actionText = actionText;
        this.action = action;
        refreshViews();
    }

    public enum ViewState {
        Loading,
        Action,
        Message
    }
}
