/*
 * Dialog that tells the user login is needed and offers login or cancel. Static helpers build it
 * from an Activity or a Fragment and show it, using either the login-required string or a given
 * message. onCreate styles the window and sets the layout, then binds the views and attaches the
 * click listeners. The listeners depend on the views bound just before them.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.zenvevex.authentication.view.LoginActivity;
import androidx.fragment.app.Fragment;

public class LoginRequiredDialog extends Dialog {
    /**
     * Kept for starting LoginActivity and for showing the error message after the dialog is
     * dismissed.
     */
    public final Activity activity;

    public TextView messageView;
    public View loginButton;
    public View cancelButton;

    public String message;

    /**
     * Uses the login-required string resource as the message.
     */
    public static void showLoginDialog(Activity activity) {
        String message = activity.getString(AuthStrings.loginRequired);
        new LoginRequiredDialog(activity, message).show();
    }

    public LoginRequiredDialog(Activity activity, String message) {
        super(activity);
        this.activity = activity;
        this.message = message;
    }

    /**
     * The fragment must be attached, because requireActivity throws otherwise.
     */
    public LoginRequiredDialog(Fragment fragment, String message) {
        super(fragment.requireActivity());
        this.activity = fragment.requireActivity();
        this.message = message;
    }

    /**
     * Same as showLoginDialog but for a fragment; the message comes from the fragment's resources.
     */
    public static void show2(Fragment fragment) {
        new LoginRequiredDialog(fragment, fragment.getString(AuthStrings.loginRequired)).show();
    }

    public static void showWithMessage(Fragment fragment, String s) {
        new LoginRequiredDialog(fragment, s).show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            // It must be requested before setContentView, or
            // the window throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // Transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(AuthLayouts.loginDialog);
        if (window != null) {
            // Full width and content height, applied after the content
            // view is set.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Views are bound before the listeners, since setupClickListeners dereferences the
        // buttons.
        bindViews();
        setupClickListeners();

    }

    /**
     * Runs after setContentView; before that, findViewById finds nothing and the setText call
     * would fail.
     */
    public final void bindViews() {
        cancelButton = findViewById(ViewIds.cancelButton);
        loginButton = findViewById(ViewIds.loginButton);

        messageView = findViewById(ViewIds.messageText);
        messageView.setText(message);
    }

    public final void setupClickListeners() {
        cancelButton.setOnClickListener(view -> {
            dismiss();
        });
        // Dismisses first. An active session then gets the login error toast; anyone else,
        // including a user whose session has expired, gets LoginActivity.
        loginButton.setOnClickListener(view -> {
            dismiss();
            if (LoginManager.getInstance().isSessionActive()) {
                AppContext.listener.showMessage(activity, activity.getString(AuthStrings.loginError));
            } else {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        });
    }
}
