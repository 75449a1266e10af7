package unnamed;

import dagger.android.AndroidInjector;

/**
 * Listener is AndroidInjector's callback type bound to StreamEvent events.
 */
public interface EventStream extends AndroidInjector<StreamEvent> {

    interface Listener extends AndroidInjector.Callback<StreamEvent> {
    }
}
