/*
 * Member-less annotation type; without @Retention it is not visible at runtime.
 */
package org.zenvevex.belrotro.editProfile.viewEntities;

public @interface EditProfileErrorStates {

}
