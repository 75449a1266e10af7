/*
 * Hosts one status child fragment in a fixed container and switches it between loading, message
 * and action states on the UI thread. onCreate reads the night flag from the arguments and builds
 * contentFragment, so the show methods depend on onCreate having run first. Each show call
 * attaches contentFragment at most once, guarded by fragmentAttached, and removeLoadingFragment
 * detaches whatever sits in the container and clears that guard. A removal that throws sets
 * removeFailed, and onResume then tries the removal again.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import timber.log.Timber;

/**
 * Fragment that shows loading, message and action states in a child fragment.
 */
public class CarRouteFragment extends Fragment {
    //region Variables
    // Container the status fragment is attached to
    public static final int ROUTE_LOADING_ID = ViewIds.statusContainer;
    public StatusFragment contentFragment;
    public boolean nightMode;
    /**
     * Guards attachFragment so the replace transaction runs only once, until removeLoadingFragment
     * clears it again.
     */
    public boolean fragmentAttached = false;
    // If our attempt to remove the loading fragment fails, we add this flag to retry it later
    public boolean removeFailed = false;
    //endregion

    /**
     * Attaches the given fragment to the container once
     */
    private void attachFragment(Fragment fragment) {
        // Skipped while not attached to an activity; fragmentAttached stays false, so a later call
        // can still attach.
        if (!fragmentAttached && getActivity() != null && isAdded()) {
            fragmentAttached = true;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // put the fragment into the container
            transaction.replace(ROUTE_LOADING_ID, fragment);
            // Commits synchronously so contentFragment is in the container before the caller sets
            // its state in the same UI-thread task.
            transaction.commitNowAllowingStateLoss();
        }
    }

    public void removeLoadingFragment() {
        if (getActivity() != null) {
            // Cleared before posting; the posted task sets it again if the removal throws.
            removeFailed = false;
            getActivity().runOnUiThread(() -> {
                try {
                    var f = getChildFragmentManager().findFragmentById(ROUTE_LOADING_ID);
                    if (f != null) {
                        getChildFragmentManager().beginTransaction().remove(f).commit();
                        // Cleared as soon as the asynchronous remove is committed, so the next
                        // show call attaches contentFragment again.
                        fragmentAttached = false;
                    }
                } catch (Exception illegalStateException) {
                    if (illegalStateException instanceof IllegalStateException) {
                        Timber.tag("Car Route").d("Remove Loading Without View");
                    }
                    // Set for any exception, not only IllegalStateException, so onResume retries
                    // every failed removal.
                    removeFailed = true;
                }
            });
        }
    }

    /**
     * Pushes the current nightMode to contentFragment and does nothing before onCreate has built
     * it.
     */
    public void updateNightMode() {
        if (contentFragment != null) {
            contentFragment.setNightMode(nightMode);
        }
    }

    public void showAction(String title, String action, Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                attachFragment(contentFragment);
                contentFragment.showAction(StatusFragment.ViewState.Action, title, action, runnable);
            });
        }
    }

    public void showLoading(String msg) {
        if (getActivity() != null) {
            requireActivity().runOnUiThread(() -> {
                attachFragment(contentFragment);
                contentFragment.showState(StatusFragment.ViewState.Loading, msg);
            });
        }
    }

    public void showMessage(String msg) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                attachFragment(contentFragment);
                contentFragment.showState(StatusFragment.ViewState.Message, msg);
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nightMode = getArguments().getBoolean("night");
        }
        // Built once per fragment instance; the show methods use it without a null check.
        contentFragment = StatusFragment.newInstance(nightMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (removeFailed) { // if removing loading failed, try again
            removeLoadingFragment();
        }
    }
}
