/*
 * Single-method callback that asks its implementer to open the temp likers fragment.
 */
package org.zenvevex.gamification.likers.views.activities;

public interface TempLikersInterface {
    void openTempLikersFragment();
}
