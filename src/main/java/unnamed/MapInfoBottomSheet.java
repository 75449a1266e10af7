/*
 * Bottom sheet fragment whose setup is spread over the fragment lifecycle. onCreate stores the
 * host activity, which the message text and the map button need later. onCreateView inflates the
 * layout, finds the views, fills the text and wires the buttons. onCreateDialog adds a show
 * listener that colors the edge-to-edge system bars, and onStart tunes the BottomSheetBehavior.
 * The behavior and the two bar views are fields set by those steps and stay null until the steps
 * run.
 */
package unnamed;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Bottom sheet laid out at full size that shows an HTML message, a map button and two buttons that
 * both call dismiss().
 */
public class MapInfoBottomSheet extends BottomSheetDialogFragment {
    public AppCompatActivity hostActivity;
    public TextView messageText;
    public MaterialButton mapButton;
    public MaterialButton cancelButton;
    public AppCompatImageView closeButton;

    /**
     * Returns the behavior field, which stays null until onStart has found the sheet view.
     */
    public static BottomSheetBehavior getBehavior(MapInfoBottomSheet sheet) {
        return sheet.behavior;
    }

    public BottomSheetBehavior<View> behavior;
    /**
     * Both bar views are set by the show listener from onCreateDialog and are null until the
     * dialog is first shown.
     */
    public View statusBarView;
    public View navigationBarView;

    private void bindMessageText() {
        // Html.fromHtml turns the markup in the string resource into styled text. It reads
        // hostActivity, so it must run after onCreate.
        messageText.setText(Html.fromHtml(hostActivity.getString(StringIds.c)));
    }

    public static MapInfoBottomSheet newInstance() {
        // Attaches an empty arguments Bundle, so no values are passed in.
        Bundle args = new Bundle();
        MapInfoBottomSheet fragment = new MapInfoBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        // Each id must exist in the inflated layout; a missing one leaves its field null, and
        // setupClickListeners then throws NullPointerException.
        mapButton = view.findViewById(ViewIds.w1);
        cancelButton = view.findViewById(ViewIds.t1);
        closeButton = view.findViewById(ViewIds.v1);
        messageText = view.findViewById(ViewIds.Tb);
    }


    public void setupClickListeners() {
        // The map button hands a fixed URI and the host activity to UriLauncher; the other two
        // buttons only dismiss.
        mapButton.setOnClickListener(view -> UriLauncher.openUri(hostActivity, Uri.parse("https://maps.example/maps")));
        closeButton.setOnClickListener(view -> dismiss());
        cancelButton.setOnClickListener(view -> dismiss());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The listener runs every time the dialog is shown, and when there is no window all bar
        // styling is skipped.
        dialog.setOnShowListener(dialogInterface -> {
            Window window = dialog.getWindow();
            if (window != null) {
                int surfaceColor = ContextCompat.getColor(window.getContext(), ColorIds3.f3);

                // The pair's first view is used as the status bar background and its second as the
                // navigation bar background.
                kotlin.Pair<View, View> bars = EdgeToEdgeUtils.setupTransparentBars(window);
                statusBarView = bars.getFirst();
                navigationBarView = bars.getSecond();

                // Set colors (same color for both)
                statusBarView.setBackgroundColor(surfaceColor);
                navigationBarView.setBackgroundColor(surfaceColor);

                EdgeToEdgeUtils.setSystemBarsLightStyle(window, true, true);

                // Set navigation bar color
                EdgeToEdgeUtils.setNavigationBarColor(window, surfaceColor);
            }
        });

        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is null when detached, and any host that is not a AppCompatActivity makes this
        // cast throw.
        this.hostActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds9.V, container, false);

        // Views are found before bindMessageText and setupClickListeners run, because both read
        // the fields that initViews sets.
        initViews(view);

        bindMessageText();
        setupClickListeners();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // behavior is configured only when getDialog() and the sheet view both exist; otherwise it stays
        // null.
        if (getDialog() != null) {
            // BottomSheetDialogFragment builds a BottomSheetDialog in onCreateDialog, so this cast
            // holds as long as that method returns super's dialog.
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            FrameLayout bottomSheet = dialog.findViewById(DesignIds.g);
            if (bottomSheet != null) {
                behavior = BottomSheetBehavior.from(bottomSheet);
                // -1 is the behavior's no-limit value, so neither the width nor the height is
                // capped.
                behavior.setMaxWidth(-1);
                behavior.setMaxHeight(-1);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // The cast expects the sheet's layout params to be CoordinatorLayout.LayoutParams;
                // any other type throws ClassCastException.
                ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                if (layoutParams != null) {
                    // The sheet fills its parent in both directions.
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    bottomSheet.setLayoutParams(layoutParams);
                }

                // Dismissing and cancelling both route through dismiss().
                dialog.setOnDismissListener(dialogInterface -> dismiss());
                dialog.setOnCancelListener(dialogInterface -> dismiss());
                // Dragging is turned off, and skipCollapsed makes a hide skip the collapsed state.
                behavior.setFitToContents(false);
                behavior.setSkipCollapsed(true);
                behavior.setDraggable(false);
                // onStart runs on every start of the fragment, so each run sets the dialog
                // listeners again and adds one more callback to the behavior.
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    // Slide offsets are ignored; only state changes act.
                    @Override
                    public void onSlide(View view, float slideOffset) {

                    }

                    @Override
                    public void onStateChanged(View view, int newState) {
                        // Hide the sheet once it is collapsed or half-expanded
                        switch (newState) {
                            // Any other new state, including expanded or hidden, leaves the sheet
                            // as it is.
                            case BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                            }
                        }
                    }
                });
            }
        }
    }


}
