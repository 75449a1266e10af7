/*
 * Closed set of error codes for explore loading, each a string equal to its own name. The
 * StringDef annotation lets Android lint flag String values outside this set where the annotation
 * is applied; with SOURCE retention the check is at build time only and nothing is kept at
 * runtime.
 */
package org.zenvevex.belrotro.explore.models.entity.errors;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ExploreError.INTERNET_CONNECTION,
        ExploreError.UNKNOWN,
        ExploreError.TIMEOUT,
        ExploreError.END_OF_DATA,
        ExploreError.NOT_FOUND,
        ExploreError.SERVER})
@Retention(RetentionPolicy.SOURCE)
public @interface ExploreError {

    String INTERNET_CONNECTION = "INTERNET_CONNECTION";

    String UNKNOWN = "UNKNOWN";

    String TIMEOUT = "TIMEOUT";

    String END_OF_DATA = "END_OF_DATA";

    String NOT_FOUND = "NOT_FOUND";

    String SERVER = "SERVER";

}
