/*
 * Sets the given Factory2 on a LayoutInflater, which then consults it when it creates views.
 */
package unnamed;

import android.view.LayoutInflater;

public final class InflaterFactoryInstaller {

    public static final void installFactory(LayoutInflater layoutInflater, LayoutInflater.Factory2 factory2) {
        layoutInflater.setFactory2(factory2);
    }
}
