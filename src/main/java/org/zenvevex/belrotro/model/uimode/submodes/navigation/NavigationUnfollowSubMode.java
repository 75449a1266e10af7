/*
 * Final NavigationSubMode subclass that declares no members of its own.
 */
package org.zenvevex.belrotro.model.uimode.submodes.navigation;

public final class NavigationUnfollowSubMode extends NavigationSubMode {
}
