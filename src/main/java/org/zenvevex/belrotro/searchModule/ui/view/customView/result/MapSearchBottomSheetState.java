/*
 * Restricts ints annotated with it to three bottom-sheet state constants. Lint checks this at
 * build time, and SOURCE retention means the annotation is dropped from compiled classes.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({MapSearchBottomSheetState.BOTTOM_SHEET_STATE_HIDDEN,
        MapSearchBottomSheetState.BOTTOM_SHEET_STATE_HALF_EXPAND,
        MapSearchBottomSheetState.BOTTOM_SHEET_STATE_EXPAND})
@Retention(RetentionPolicy.SOURCE)
public @interface MapSearchBottomSheetState {
    int BOTTOM_SHEET_STATE_HIDDEN = 0;
    int BOTTOM_SHEET_STATE_HALF_EXPAND = 70;
    int BOTTOM_SHEET_STATE_EXPAND = 100;
}
