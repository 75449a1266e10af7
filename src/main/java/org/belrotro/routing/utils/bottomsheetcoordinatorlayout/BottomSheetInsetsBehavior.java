package org.belrotro.routing.utils.bottomsheetcoordinatorlayout;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.stateful.ExtendableSavedState;

import java.lang.reflect.Field;

/**
 * Sheet behavior that saves the hidable flag under STATE_KEY next to the superclass state, and
 * passes window insets to the child before the superclass handles them.
 */
public class BottomSheetInsetsBehavior<V extends View> extends BottomSheetBehavior<V> {
    public static final String STATE_KEY
            = BottomSheetInsetsBehavior.class.getName().concat(".STATE");
    public static final String TAG
            = BottomSheetInsetsBehavior.class.getSimpleName();
    public BottomSheetInsetsBehavior() {
    }

    public BottomSheetInsetsBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRestoreInstanceState(@NonNull CoordinatorLayout parent,
                  @NonNull V child,
                  @NonNull Parcelable state) {
        ExtendableSavedState ss;

        // Any state that is not an ExtendableSavedState is restored by the superclass alone.
        if (!(state instanceof ExtendableSavedState)) {
            // if the state does not contain our custom state, pass the request to
            // the super class which might know what to do with this state
            super.onRestoreInstanceState(parent, child, state);
            return;
        } else {
            ss = (ExtendableSavedState) state;
        }

        // The wrapped superclass state is restored when present; otherwise the whole saved state is
        // passed.
        if (ss.getSuperState() != null) {
            super.onRestoreInstanceState(parent, child, ss.getSuperState());
        } else {
            super.onRestoreInstanceState(parent, child, state);
        }

        Bundle behaviorState = (Bundle) ss.extendableStates.get(STATE_KEY);

        // A missing bundle leaves hidability unchanged.
        if (behaviorState != null) {
            // restore the hidable state
            setHideable(behaviorState.getBoolean("HIDABLE"));
        }
    }

    @Override
    public Parcelable onSaveInstanceState(@NonNull CoordinatorLayout parent, @NonNull V child) {
        // When saving during STATE_SETTLING, mState is set to STATE_HIDDEN through reflection
        // before the superclass saves. If the field lookup fails, the error is printed and saving
        // continues.
        if (getState() == BottomSheetBehavior.STATE_SETTLING) {
            try {
                Field field = BottomSheetBehavior.class.getDeclaredField("mState");
                field.setAccessible(true);
                field.setInt(this, BottomSheetBehavior.STATE_HIDDEN);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }

        Parcelable superParcellable = super.onSaveInstanceState(parent, child);

        ExtendableSavedState ss = new ExtendableSavedState(superParcellable);
        Bundle bundle = new Bundle();
        // isHideable() is stored under "HIDABLE", the key that onRestoreInstanceState reads back.
        bundle.putBoolean("HIDABLE", isHideable());
        ((SimpleArrayMap<String, Bundle>) ss.extendableStates).put(STATE_KEY, bundle);

        return ss;
    }

    @Override
    @NonNull
    public WindowInsetsCompat onApplyWindowInsets(@NonNull CoordinatorLayout coordinatorLayout,
                 @NonNull V child,
                 @NonNull WindowInsetsCompat insets) {
        ViewCompat.dispatchApplyWindowInsets(child, insets);

        return super.onApplyWindowInsets(coordinatorLayout, child, insets);
    }
}
