package app.core.base.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.core.base.network.model.VersionInfo;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Tells the user that a new version is out and opens its download link.
 */
public class UpdateDialog extends DialogFragment {

    private static final String ARG_VERSION_INFO = "versionInfo";

    public static UpdateDialog newInstance(VersionInfo versionInfo) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_VERSION_INFO, versionInfo);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        VersionInfo versionInfo = (VersionInfo) requireArguments().getSerializable(ARG_VERSION_INFO);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.new_version_release)
                .setMessage(versionInfo.getMessage())
                .setPositiveButton(R.string.action_update, (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.getLink()))))
                .create();
    }
}
