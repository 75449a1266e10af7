package base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Base of the route sheets shown over the map: one message row (a text, with a progress spinner
 * while loading or an action button) in the sheet's message card (R.id.containerCardView), the
 * night flag and the day/night colours of that row.
 */
public abstract class BaseRouteBottomSheetFragment extends Fragment {

    protected boolean nightMode;

    private View messageProgress;
    private TextView messageText;
    private Button messageAction;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup container = view.findViewById(R.id.containerCardView);
        View row = LayoutInflater.from(view.getContext()).inflate(R.layout.view_route_message_alterroute, container, false);
        container.addView(row);
        messageProgress = row.findViewById(R.id.routeMessageProgress_alterroute);
        messageText = row.findViewById(R.id.routeMessageText_alterroute);
        messageAction = row.findViewById(R.id.routeMessageAction_alterroute);
    }

    /**
     * A waiting message: the text with a spinner and no action.
     */
    public void showLoadingMessage(String text) {
        showMessage(text);
        if (messageProgress != null) {
            messageProgress.setVisibility(View.VISIBLE);
        }
    }

    public void showActionMessage(String text, String buttonText, @Nullable Runnable onClick) {
        showMessageWithAction(text, buttonText, onClick);
    }

    /**
     * The text with a button; the button runs onClick (when given) and hides the message.
     */
    public void showMessageWithAction(String text, String buttonText, @Nullable Runnable onClick) {
        showMessage(text);
        if (messageAction != null) {
            messageAction.setText(buttonText);
            messageAction.setVisibility(View.VISIBLE);
            messageAction.setOnClickListener(v -> {
                hideMessage();
                if (onClick != null) {
                    onClick.run();
                }
            });
        }
    }

    public void showErrorMessage(String text) {
        showMessage(text);
    }

    public void showMessage(String text) {
        if (messageText == null) {
            return;
        }
        messageText.setText(text);
        messageText.setVisibility(View.VISIBLE);
        messageProgress.setVisibility(View.GONE);
        messageAction.setVisibility(View.GONE);
        messageAction.setOnClickListener(null);
    }

    public void hideMessage() {
        if (messageText == null) {
            return;
        }
        messageText.setVisibility(View.GONE);
        messageProgress.setVisibility(View.GONE);
        messageAction.setVisibility(View.GONE);
        messageAction.setOnClickListener(null);
    }

    /**
     * Hides the sheet's views at once, before the sheet itself is removed.
     */
    public void hideRoutes() {
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
    }

    /**
     * Colours of the message row for the current nightMode.
     */
    public void setTheme() {
        if (messageText == null) {
            return;
        }
        int textColor = nightMode ? Color.WHITE : getResources().getColor(org.zenvevex.belrotro.explore.R.color.text_dark);
        messageText.setTextColor(textColor);
        messageAction.setTextColor(getResources().getColor(nightMode ? org.zenvevex.belrotro.explore.R.color.colorPrimary_night : org.zenvevex.belrotro.explore.R.color.colorPrimary_light));
    }
}
