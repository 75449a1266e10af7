/*
 * Shows a privacy settings screen where the user can toggle incognito mode, open an info sheet,
 * open the privacy policy page or go back. onCreate captures the host activity; onCreateView then
 * inflates the layout, finds the views and attaches listeners, so host is set before
 * bindClickListeners reads it. Turning incognito off takes effect at once, while turning it on
 * goes through a confirmation dialog. Both paths update the status text and stop navigation with
 * the same stop reason.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AppCompatActivity;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import navigator.NavigatorHelper;
import org.zenvevex.belrotro.incognito.IncognitoUtils;
import org.zenvevex.belrotro.incognito.view.ConfirmIncognitoDialogFragment;

public class PrivacyPolicySettingFragment extends Fragment {


    public ImageView backButton;

    public View infoButton;

    public View privacyLink;

    public View incognitoToggle;

    public TextView statusText;

    public AppCompatActivity host;


    //region binding

    private void findViews(View root) {
        backButton = root.findViewById(ViewIds.backButton);

        infoButton = root.findViewById(ViewIds.infoButton);

        privacyLink = root.findViewById(ViewIds.privacyPolicyLink);

        incognitoToggle = root.findViewById(ViewIds.incognitoToggle);

        statusText = root.findViewById(ViewIds.incognitoStatusText);
    }

    private void bindClickListeners() {

        // The status text comes from the stored incognito state each time the view is created, not
        // only after a toggle.
        statusText.setText(IncognitoUtils.isIncognitoEnabled(host) ? StringIds.incognitoActive : StringIds.incognitoInactive);

        backButton.setOnClickListener(v -> {
            // Skips the back action when the fragment is detached, where requireActivity would
            // throw.
            if (getActivity() != null) {
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
            }
        });

        incognitoToggle.setOnClickListener(v -> {
            // The current state is read on every click rather than cached, so the toggle follows
            // changes made elsewhere.
            if (IncognitoUtils.isIncognitoEnabled(host)) {
                IncognitoUtils.turnOffIncognito(host);
                statusText.setText(StringIds.incognitoInactive);
                NavigatorHelper.stopNavigation(host, NavigatorStopReason.STOP_NAVIGATION_BY_CHANGING_INCOGNITO_STATE);
            } else {
                // Enabling is deferred to the callback passed to the dialog in
                // showStopNavigationDialog.
                showStopNavigationDialog();
            }
        });

        infoButton.setOnClickListener(v -> {
            MapInfoBottomSheet dialog = MapInfoBottomSheet.newInstance();
            // Uses the child fragment manager, so the sheet belongs to this fragment's lifecycle.
            dialog.show(getChildFragmentManager(), dialog.getTag());
        });

        // Opens a fixed policy address through UriLauncher, using whatever activity is attached at
        // click time.
        privacyLink.setOnClickListener(v -> UriLauncher.openUri(getActivity(), Uri.parse("https://maps.example/privacy_policy")));
    }

    //endregion


    //region utils


    public static PrivacyPolicySettingFragment newInstance() {
        // The bundle carries no values; the fragment reads no arguments.
        Bundle args = new Bundle();
        PrivacyPolicySettingFragment fragment = new PrivacyPolicySettingFragment();
        fragment.setArguments(args);
        return fragment;
    }



    public final void showStopNavigationDialog() {
        // The callback enables incognito, updates statusText and stops navigation, using the host
        // and the view from when it runs.
        DialogFragment d = ConfirmIncognitoDialogFragment.newInstance(
                () -> {
                    IncognitoUtils.enableIncognito(host);
                    statusText.setText(StringIds.incognitoActive);
                    NavigatorHelper.stopNavigation(host, NavigatorStopReason.STOP_NAVIGATION_BY_CHANGING_INCOGNITO_STATE);
                }
        );
        // Makes the DialogFragment show as a window once it is added.
        d.setShowsDialog(true);
        // The dialog goes to the activity's fragment manager rather than this fragment's child
        // manager, under a fixed tag.
        host.getSupportFragmentManager().beginTransaction()
                .add(d, "PrivacyPolicySettingFragment")
                .setReorderingAllowed(true)
                .commit();

    }

    //endregion


    //region lifecycle


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws unless the fragment is attached to an AppCompatActivity.
        host = (AppCompatActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        View root = inflater.inflate(LayoutIds9.fragmentPrivacyPolicySetting, container, false);
        // findViews must run before bindClickListeners, which uses every view it finds.
        findViews(root);
        bindClickListeners();
        return root;
    }

    //endregion
}
