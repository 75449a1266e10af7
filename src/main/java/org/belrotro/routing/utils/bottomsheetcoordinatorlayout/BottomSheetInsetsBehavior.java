package org.belrotro.routing.utils.bottomsheetcoordinatorlayout;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.reflect.Field;

import unnamed.c1n;
import unnamed.pen;
import unnamed.tvj;
import unnamed.tw6;

/**
 * Sheet behavior that saves the hidable flag under STATE_KEY next to the superclass state, and
 * passes window insets through c1n.h before the superclass handles them.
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
    public void B(@NonNull CoordinatorLayout parent,
                  @NonNull V child,
                  @NonNull Parcelable state) {
        tw6 ss;

        // Any state that is not a tw6 is restored by the superclass alone.
        if (!(state instanceof tw6)) {
            // if the state does not contain our custom state, pass the request to
            // the super class which might know what to do with this state
            super.B(parent, child, state);
            return;
        } else {
            ss = (tw6) state;
        }

        // The wrapped superclass state is restored when present; otherwise the whole tw6 is
        // passed.
        if (ss.a() != null) {
            super.B(parent, child, ss.a());
        } else {
            super.B(parent, child, state);
        }

        Bundle behaviorState = (Bundle) ss.c.get(STATE_KEY);

        // A missing bundle leaves hidability unchanged.
        if (behaviorState != null) {
            // restore the hidable state
            c1(behaviorState.getBoolean("HIDABLE"));
        }
    }

    @Override
    public Parcelable C(@NonNull CoordinatorLayout parent, @NonNull V child) {
        // When saving during STATE_SETTLING, mState is set to STATE_HIDDEN through reflection
        // before super.C runs. If the field lookup fails, the error is printed and saving
        // continues.
        if (C0() == BottomSheetBehavior.STATE_SETTLING) {
            try {
                Field field = BottomSheetBehavior.class.getDeclaredField("mState");
                field.setAccessible(true);
                field.setInt(this, BottomSheetBehavior.STATE_HIDDEN);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }

        Parcelable superParcellable = super.C(parent, child);

        tw6 ss = new tw6(superParcellable);
        Bundle bundle = new Bundle();
        // J0 is stored under "HIDABLE", the key that B reads back.
        bundle.putBoolean("HIDABLE", J0());
        ((tvj) ss.c).put(STATE_KEY, bundle);

        return ss;
    }

    @Override
    @NonNull
    public pen j(@NonNull CoordinatorLayout coordinatorLayout,
                 @NonNull V child,
                 @NonNull pen insets) {
        c1n.h(child, insets);

        return super.j(coordinatorLayout, child, insets);
    }
}
