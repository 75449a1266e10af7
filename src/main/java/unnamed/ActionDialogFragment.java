/*
 * Shows a two-button dialog from an inflated layout on a transparent window, so only the layout's
 * own drawing is visible around the buttons. Callers create it with newInstance, which stores the
 * Callback run by the primary button. onCreateView inflates the layout and onViewCreated then
 * wires both buttons, so the button fields stay null until the view exists. An instance made with
 * the plain constructor, such as one the framework recreates, has a null listener, and its primary
 * button then only dismisses.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class ActionDialogFragment extends DialogFragment {
    public ActionDialogFragment.Callback listener;
    public TextView primaryButton;
    public TextView secondaryButton;

    private void initViews(final View view) {
        final ActionDialogFragment fragment = this;

        secondaryButton = view.findViewById(ViewIds.secondaryButton);
        primaryButton = view.findViewById(ViewIds.primaryButton);
        // Primary calls the listener, if any, and then dismiss(); secondary calls only dismiss().
        primaryButton.setOnClickListener(v -> {
            if (listener != null) listener.onAction();
            fragment.dismiss();
        });
        secondaryButton.setOnClickListener(v -> fragment.dismiss());
    }

    public static ActionDialogFragment newInstance(final ActionDialogFragment.Callback listener) {
        var f = new ActionDialogFragment();
        f.listener = listener;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it itself.
        var view = inflater.inflate(LayoutIds10.actionDialog, container, false);

        // The transparent window background is applied only when getDialog() and its window are non-null.
        if (getDialog() != null && getDialog().getWindow() != null) {
            var window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public interface Callback {
        void onAction();
    }
}
