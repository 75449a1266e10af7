/*
 * Names the error kinds of the explore feature as string constants, each equal to its own name,
 * held in an annotation type.
 */
package org.zenvevex.belrotro.explore.domain.model.errors;

public @interface ExploreError {
    public static final String INTERNET_CONNECTION = "INTERNET_CONNECTION";
    public static final String TIMEOUT = "TIMEOUT";
    public static final String SERVER = "SERVER";
    public static final String END_OF_DATA = "END_OF_DATA";
    public static final String NOT_FOUND = "NOT_FOUND";
    public static final String UNKNOWN = "UNKNOWN";
}
