package org.zenvevex.belrotro.ui.fragment;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * About box of the map screen: the app's name and the installed version.
 */
public class InfoDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String version;
        try {
            version = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireContext().getApplicationInfo().loadLabel(requireContext().getPackageManager()))
                .setMessage("\u0646\u0633\u062e\u0647 " + version)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
