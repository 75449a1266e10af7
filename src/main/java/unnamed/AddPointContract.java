package unnamed;

import org.zenvevex.belrotro.addpoint.ui.main.AddPointActivity;

/**
 * Listener contract bound to AddPointActivity; it declares no members of its own.
 */
public interface AddPointContract extends ListenerBase<AddPointActivity> {

    interface Factory extends ListenerBase.Factory<AddPointActivity> {
        // Marker with nothing to add.

    }
}
