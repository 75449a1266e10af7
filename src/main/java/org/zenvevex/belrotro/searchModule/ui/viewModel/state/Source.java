/*
 * Int constants for where a search was opened from; IntDef lets lint flag other ints, and the
 * annotation is kept only in source.
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel.state;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
        Source.UNKNOWN,
        Source.MAP,
        Source.MAP_FRAGMENT,
        Source.ROUTING_FRAGMENT
})
@Retention(RetentionPolicy.SOURCE)
public @interface Source {
    // -1 keeps UNKNOWN distinct from 0, the value an uninitialised int field holds.
    int UNKNOWN = -1;
    int MAP = 0;
    int MAP_FRAGMENT = 1;
    int ROUTING_FRAGMENT = 2;
}
