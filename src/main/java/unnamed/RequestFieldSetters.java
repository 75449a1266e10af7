/*
 * Static setters that write a NavigationComponent and an ActionDispatcher directly into the
 * navigationComponent and pipViewModel fields of a NavigatorPipFragment.
 */
package unnamed;

import org.zenvevex.belrotro.navigator.di.NavigationComponent;

public final class RequestFieldSetters {
    public static void setExtra(NavigatorPipFragment navigatorPipFragment, NavigationComponent extra) {
        navigatorPipFragment.navigationComponent = extra;
    }

    public static void setTarget(NavigatorPipFragment navigatorPipFragment, ActionDispatcher target) {
        navigatorPipFragment.pipViewModel = target;
    }
}
