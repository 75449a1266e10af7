package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.zenvevex.authentication.view.LoginActivity;

/**
 * Asks for a login before a signed-in-only part of a form is used, in the layout of
 * LoginRequiredDialog. The callback runs when the user cancels and when the screen comes back
 * from the login screen; it decides from the session what to show and dismisses the dialog.
 */
public class LoginDialogFragment extends DialogFragment {
    public Runnable onResult;
    /**
     * Set while the login screen is open, so onResume knows the user came back from it.
     */
    public boolean loginStarted;

    public static LoginDialogFragment newInstance(Runnable onResult) {
        LoginDialogFragment fragment = new LoginDialogFragment();
        fragment.onResult = onResult;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AuthLayouts.loginDialog, container, false);
        TextView messageView = view.findViewById(ViewIds.messageText);
        messageView.setText(getString(AuthStrings.loginRequired));

        view.findViewById(ViewIds.cancelButton).setOnClickListener(v -> notifyResult());
        view.findViewById(ViewIds.loginButton).setOnClickListener(v -> {
            loginStarted = true;
            startActivity(new Intent(requireContext(), LoginActivity.class));
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginStarted) {
            loginStarted = false;
            notifyResult();
        }
    }

    private void notifyResult() {
        if (onResult != null) {
            onResult.run();
        } else {
            dismiss();
        }
    }
}
