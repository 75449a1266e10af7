/*
 * Shows the active takeover item held by an activity-scoped TakeOverViewModel as a card with a
 * title, banner bitmap, info button and action button. Colors follow the night flag from
 * MainActivityViewModel. createContentView finds the views, fetches the view model, wires static
 * clicks and only then starts observing, because the observers touch both the views and the view
 * model. Each new non-null item is bound with fresh click handlers that log a numeric code through
 * the view model. They then call the optional TakeOverActionListener to open the info box, the
 * confirmation dialog or a message.
 */
package org.zenvevex.belrotro.navigator.takeover.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import action.UnavailableActionHandler;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import model.TakeOverAction;
import model.TakeOverInfo;
import model.TakeOverItem;

import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel;
import org.zenvevex.belrotro.navigator.takeover.UrlActionResponseCallback;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import viewmodel.TakeOverViewModel;

public class TakeOverFragment extends Fragment {

    /**
     * Same instance as for any other owner that uses this activity with ViewModelProvider;
     * assigned in createContentView.
     */
    public TakeOverViewModel viewModel;
    /**
     * Optional; every call site checks for null, so without a listener clicks are only logged.
     */
    public TakeOverActionListener actionListener;
    public FrameLayout parentFrameLayout;
    public MaterialCardView parentCardView;
    public AppCompatTextView titleView;
    public AppCompatImageView bannerImage;
    public FloatingActionButton infoButton;
    public MaterialButton actionButton;
    public MaterialCardView bannerCardView;
    public AppCompatActivity activity;

    /**
     * Empty handler, but setting it makes the parent layout clickable, so taps on blank card areas
     * are consumed rather than passed to views underneath.
     */
    public static void onParentClicked(View view1) {
    }

    /**
     * Banner taps skip logClick and pass code 3 straight to the view model's own banner handling.
     */
    private void onBannerClicked(View view1) {
        viewModel.handleBannerClick(3);
    }

    /**
     * A null item is ignored, so the card keeps showing the last bound item.
     */
    private void onTakeOverChanged(TakeOverItem takeOver) {
        if (takeOver != null) {
            bindTakeOver(takeOver);
        }
    }

    /**
     * Logs code 2 before notifying; bindTakeOver hides this button when getInfo is null, so a
     * click normally carries non-null info.
     */
    private void onInfoButtonClicked(TakeOverItem takeOver, View ignored) {
        viewModel.logClick(2);
        if (actionListener != null) {
            actionListener.openInfoBox(takeOver.getInfo(), takeOver.getLocation());
        }
    }

    /**
     * Logs code 1 and then runs the action; this handler is bound only when the item has an
     * action.
     */
    private void onActionButtonClicked(TakeOverItem takeOver, View ignored) {
        viewModel.logClick(1);
        handleAction(takeOver);
    }


    public static TakeOverFragment newInstance() {
        return new TakeOverFragment();
    }


    /**
     * Parent and banner listeners are set once here; info and action listeners depend on the item
     * and are set in bindTakeOver.
     */
    public final void setupClickListeners() {
        parentFrameLayout.setOnClickListener(TakeOverFragment::onParentClicked);
        bannerCardView.setOnClickListener(this::onBannerClicked);
    }

    /**
     * Expects a non-null action, which bindTakeOver guarantees by wiring the button only in that
     * case. For URL actions the view model decides availability. When unavailable,
     * UnavailableActionHandler takes over with the activity; otherwise a fetched message is shown
     * only if it is non-null and non-empty, and errors are dropped.
     */
    public final void handleAction(TakeOverItem takeOver) {
        TakeOverAction action = takeOver.getAction();
        // type 2 opens a URL, every other type asks for confirmation first
        if (action.getType() != 2) {
            if (actionListener != null) {
                actionListener.openConfirmDialog(takeOver);
            }
        } else {
            if (viewModel.isUrlActionUnavailable()) {
                UnavailableActionHandler.handle(activity);
            } else {
                viewModel.getActionMessage(action.getUrl(), new UrlActionResponseCallback() {
                    @Override
                    public void onSuccess(String message) {
                        // The listener is read when the response arrives, so one removed or
                        // replaced in the meantime is respected.
                        if (actionListener != null) {
                            if (message != null && !message.isEmpty()) {
                                actionListener.showMessage(message);
                            }
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
    }


    /**
     * Depends on activity having been set in onCreate, since the provider is keyed on it.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(activity).get(TakeOverViewModel.class);
    }

    public final void initViews(View view) {
        parentFrameLayout = view.findViewById(R.id.parentFrameLayout);
        parentCardView = view.findViewById(R.id.cardViewParent);
        titleView = view.findViewById(R.id.txtTitle);
        bannerImage = view.findViewById(R.id.imgBanner);
        infoButton = view.findViewById(R.id.btnInfo);
        actionButton = view.findViewById(R.id.btnAction);
        bannerCardView = view.findViewById(R.id.takeoverBannerCardView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AppCompatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    /**
     * Called from onCreateView, so getViewLifecycleOwner is available to the observers set up
     * last.
     */
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_take_over, container, false);
        initViews(view);
        initViewModel();
        setupClickListeners();
        observeViewModel();
        return view;
    }

    /**
     * Both observers use the view lifecycle, so they stop at onDestroyView and are added afresh
     * each time the view is recreated.
     */
    public final void observeViewModel() {
        ViewModelProvider provider = new ViewModelProvider(activity);
        MainActivityViewModel mainActivityViewModel = provider.get(MainActivityViewModel.class);
        mainActivityViewModel.isNight().observe(getViewLifecycleOwner(), this::setTheme);
        viewModel.getActiveTakeOverLive().observe(getViewLifecycleOwner(), this::onTakeOverChanged);
    }

    /**
     * Rebinds every field on each update. A title that is null or only spaces, such as "  ", hides
     * the title view; a null banner hides the image and clears its bitmap; null info hides the
     * info button. Click handlers are replaced on each bind and capture this item, so clicks act
     * on the latest bound one.
     */
    public final void bindTakeOver(TakeOverItem takeOver) {
        titleView.setVisibility(takeOver.getTitle() == null || takeOver.getTitle().trim().isEmpty() ? View.GONE : View.VISIBLE);
        titleView.setText(takeOver.getTitle());
        bannerImage.setVisibility(takeOver.getBanner() == null ? View.GONE : View.VISIBLE);
        bannerImage.setImageBitmap(takeOver.getBanner());
        infoButton.setVisibility(takeOver.getInfo() == null ? View.GONE : View.VISIBLE);
        infoButton.setOnClickListener(v -> onInfoButtonClicked(takeOver, v));

        if (takeOver.getAction() != null) {
            TakeOverAction action = takeOver.getAction();
            actionButton.setText(action.getText());
            actionButton.setOnClickListener(v -> onActionButtonClicked(takeOver, v));
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the host; each method is reached from one of the click paths above.
     */
    public interface TakeOverActionListener {
        void openInfoBox(TakeOverInfo info, String location);

        void showMessage(String message);

        void openConfirmDialog(TakeOverItem takeOver);
    }

    /**
     * Read at click and response time, so it can be set before or after the view exists.
     */
    public void setActionListener(TakeOverActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Uses activity resources, so it needs onCreate to have run and initViews to have found the
     * views. The info icon takes the surface color of the opposite mode, light in night mode and
     * dark in day mode, over a secondary-container tint.
     */
    public final void setTheme(boolean isNight) {
        if (isNight) {
            titleView.setTextColor(activity.getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface_variant));
            parentCardView.setCardBackgroundColor(activity.getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface));
            infoButton.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_surface)));
            infoButton.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_secondary_container_0_5)));
            actionButton.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary)));
            actionButton.setTextColor(activity.getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_primary));
        } else {
            titleView.setTextColor(activity.getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface_variant));
            parentCardView.setCardBackgroundColor(activity.getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_surface_variant));
            infoButton.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface)));
            infoButton.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_secondary_container_0_5)));
            actionButton.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_primary)));
            actionButton.setTextColor(activity.getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_primary));
        }
    }
}
