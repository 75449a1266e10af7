/*
 * Extends BottomSheetBehavior to carry one extra boolean through saved state and to pass window
 * insets to c1n.h before the base sees them. onSaveInstanceState wraps the base state in a tw6 and
 * stores a Bundle under STATE_KEY, holding the J0() value as "HIDABLE". onRestoreInstanceState
 * unwraps the tw6, restores the base part and passes that boolean to c1. Both sides must keep the
 * same key names.
 */
package org.zenvevex.belrotro.utils.bottomsheetcoordinatorlayout;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.reflect.Field;

import org.zenvevex.belrotro.logger.Logger;
import unnamed.c1n;
import unnamed.tvj;
import unnamed.tw6;

public class BottomSheetInsetsBehavior<V extends View> extends BottomSheetBehavior<V> {

    public static final String STATE_KEY = BottomSheetInsetsBehavior.class.getName() + ".STATE";
    public static final String TAG = BottomSheetInsetsBehavior.class.getSimpleName();

    public BottomSheetInsetsBehavior() {
    }

    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, V child, Parcelable state) {
        // States that are not a tw6 go to the base unchanged, and c1 is not called.
        if (!(state instanceof tw6)) {
            super.onRestoreInstanceState(parent, child, state);
            return;
        }
        tw6 saved = (tw6) state;

        // When a() holds no inner state, the tw6 itself is given to the base.
        if (saved.a() != null) {
            super.onRestoreInstanceState(parent, child, saved.a());
        } else {
            super.onRestoreInstanceState(parent, child, state);
        }

        Bundle customState = (Bundle) saved.c.get(STATE_KEY);
        if (customState != null) {
            c1(customState.getBoolean("HIDABLE"));
        }
    }

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        if (C0() == BottomSheetBehavior.STATE_SETTLING) {
            // A settling sheet is saved as hidden
            try {
                // The private mState field is set before super saves, and it stays STATE_HIDDEN on
                // this behavior afterwards; if the reflection throws, the settling state is saved
                // as it is.
                Field field = BottomSheetBehavior.class.getDeclaredField("mState");
                field.setAccessible(true);
                field.setInt(this, BottomSheetBehavior.STATE_HIDDEN);
            } catch (Exception e) {
                Logger.d(e);
            }
        }
        Parcelable state = super.onSaveInstanceState(parent, child);

        tw6 saved = new tw6(state);

        Bundle customState = new Bundle();
        customState.putBoolean("HIDABLE", J0());
        ((tvj) saved.c).put(STATE_KEY, customState);

        return saved;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout parent, V child, WindowInsetsCompat insets) {
        c1n.h(child, insets);
        return super.onApplyWindowInsets(parent, child, insets);
    }

    public BottomSheetInsetsBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
