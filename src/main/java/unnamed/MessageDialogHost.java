/*
 * Hosts a single MessageFragment in a child container and switches it between loading,
 * single-action and two-action states on the host's UI thread. Each show method first places the
 * fragment created in onCreate into the container and then sets its state, so onCreate must have
 * run before any show call. Removal clears isMessageShown. If the removal transaction throws,
 * pendingShow is set and onResume retries the removal.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

public class MessageDialogHost extends FlagObservingFragment {

    public boolean isMessageShown = false;
    public static final int CONTAINER_ID = ResourceIds11.messageContainer;
    public boolean pendingShow = false;

    public MessageFragment messageFragment;

    @Override
    public void onStateChanged(boolean isForeground) {
    }

    public void removeDialogFragment() {
        // When host is null nothing happens and pendingShow keeps its previous value.
        if (host != null) {
            // The flag is cleared before posting, so only a failure inside the runnable arms the
            // retry again.
            pendingShow = false;
            host.runOnUiThread(() -> {
                try {
                    Fragment fragment = getChildFragmentManager().findFragmentById(CONTAINER_ID);
                    if (fragment != null) {
                        getChildFragmentManager().beginTransaction().r(fragment).i();
                        isMessageShown = false;
                    }
                } catch (Exception e) {
                    // Marks the removal for a retry in onResume.
                    pendingShow = true;
                }
            });
        }
    }

    public boolean isMessageVisible() {
        return isMessageShown;
    }

    public void showActionMessage(String title, String message, Runnable action) {
        // Throws at once if host is null, whereas removeDialogFragment skips silently in that
        // case.
        Objects.requireNonNull(host).runOnUiThread(() -> {
            showFragment(messageFragment);
            messageFragment.setStateWithAction(MessageFragment.StatusState.Action, title, message, action);
        });
    }

    public void showLoadingMessage(String message) {
        Objects.requireNonNull(host).runOnUiThread(() -> {
            showFragment(messageFragment);
            messageFragment.setState(MessageFragment.StatusState.Loading, message);
        });
    }

    public void showTwoActionMessage(String title, String message, Runnable firstAction, String secondTitle, String secondMessage, Runnable secondAction) {
        Objects.requireNonNull(host).runOnUiThread(() -> {
            showFragment(messageFragment);
            messageFragment.setStateWithTwoActions(MessageFragment.StatusState.TwoAction, title, message, firstAction, secondTitle, secondMessage, secondAction);
        });
    }

    public final void showFragment(Fragment dialogFragment) {
        // The fragment is not placed when host is null or this fragment is not added, but callers
        // still set the message fragment's state afterward.
        if (host != null && isAdded()) {
            isMessageShown = true;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.s(CONTAINER_ID, dialogFragment);
            transaction.l();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageFragment = MessageFragment.newInstance();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingShow) removeDialogFragment();
    }
}
