package org.zenvevex.belrotro.explore.presentation.base;

import android.os.Bundle;

/**
 * Captures getStateToSave when the view is destroyed, so a fragment without a view can still save
 * its state.
 */
public abstract class StateFragment extends LoggerFragment {
    private static final String _FRAGMENT_STATE = "FRAGMENT_STATE";

    public StateFragment(int layoutId) {
        super(layoutId);
    }

    private boolean saved;
    private Bundle savedState;

    public Bundle getSavedState() {
        return savedState;
    }

    public abstract boolean tryRestoreSavedState();

    public abstract Bundle getStateToSave();

    public abstract void restoreState(Bundle bundle);

    @Override
    public void onDestroyView() {
        savedState = getStateToSave();
        saved = true;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (getView() == null) { // no view: fall back to the state kept in onDestroyView
            outState.putBundle(_FRAGMENT_STATE, savedState);
        } else {
            // Use the state kept when the view was destroyed, otherwise capture the current one
            outState.putBundle(_FRAGMENT_STATE, saved ? savedState : getStateToSave());
        }
        // Reset so the next save captures current state, unless the view is destroyed again first.
        saved = false;
        super.onSaveInstanceState(outState);
    }

}
