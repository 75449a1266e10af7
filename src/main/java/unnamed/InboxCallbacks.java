/*
 * Dagger AndroidInjector for InboxActivity, with a nested factory type that creates it.
 */
package unnamed;

import org.zenvevex.belrotro.inbox.view.activity.InboxActivity;
import dagger.android.AndroidInjector;

public interface InboxCallbacks extends AndroidInjector<InboxActivity> {
    interface Factory extends AndroidInjector.Factory<InboxActivity> {
    }
}
