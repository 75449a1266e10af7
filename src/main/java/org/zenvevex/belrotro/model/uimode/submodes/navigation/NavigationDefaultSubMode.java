/*
 * Final NavigationSubMode subclass that adds nothing beyond an empty public constructor.
 */
package org.zenvevex.belrotro.model.uimode.submodes.navigation;

public final class NavigationDefaultSubMode extends NavigationSubMode {
    public NavigationDefaultSubMode() {
    }
}
