/*
 * Int constants for the search screen's phase, from idle through suggestion, searching, result,
 * not found and error; IntDef lets lint flag any other int.
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel.state;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
        Status.DEFAULT,
        Status.SUGGESTION,
        Status.SEARCHING,
        Status.RESULT,
        Status.NOT_FOUND,
        Status.ERROR
})

@Retention(RetentionPolicy.SOURCE)
public @interface Status {
    // DEFAULT is 0, so a state copied from null starts in it without being set.
    int DEFAULT = 0;
    int SUGGESTION = 1;
    int SEARCHING = 2;
    int RESULT = 3;
    int NOT_FOUND = 4;
    int ERROR = 5;
}
