/*
 * Contract a routing search screen exposes: its Fragment, back handling, and setters for title,
 * home and work state, and theme.
 */
package org.belrotro.routing.state.base.fragment;

import androidx.fragment.app.Fragment;

public interface RoutingSearchListener {
    Fragment getFragment();

    void onBackPress();

    void setSearchTitle(String title);

    void setWorkState(boolean isWork);

    void setHomeState(boolean isHome);

    void setTheme(boolean isNightTheme);
}
