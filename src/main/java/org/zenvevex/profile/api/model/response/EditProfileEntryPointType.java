/*
 * Annotation type that groups the two entry-point strings as implicit public static constants.
 */
package org.zenvevex.profile.api.model.response;

public @interface EditProfileEntryPointType {
    String ENTRY_TYPE_COMPLETE_PROFILE_BUTTON = "FROM_COMPLETE_PROFILE_BUTTON";
    String ENTRY_TYPE_MENU_OPTIONS = "FROM_MENU_OPTIONS";
}
