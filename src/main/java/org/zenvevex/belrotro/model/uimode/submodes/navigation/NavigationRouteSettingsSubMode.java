/*
 * Final NavigationSubMode subclass that can be built with route-settings metadata.
 */
package org.zenvevex.belrotro.model.uimode.submodes.navigation;

import org.zenvevex.belrotro.model.uimode.metadata.Metadata;
import org.zenvevex.belrotro.model.uimode.metadata.NavigationRouteSettingsMetaData;

public final class NavigationRouteSettingsSubMode extends NavigationSubMode {

    public NavigationRouteSettingsSubMode() {
    }

    /**
     * Wraps the given metadata in a Metadata and stores it in the inherited metaData field; the
     * no-argument constructor leaves that field untouched.
     */
    public NavigationRouteSettingsSubMode(NavigationRouteSettingsMetaData itemsToBeFocused){
        metaData = new Metadata<>(itemsToBeFocused);
    }
}
