/*
 * String constants naming sources, declared on an annotation type without elements.
 */
package org.zenvevex.belrotro.explore.views.utils;

public @interface ProfileSource {
    String PHOTO_VIEWER_SOURCE = "photo_viewer";
    String EXPLORE_EXPERIENCE_SOURCE = "explore_experience";
}
