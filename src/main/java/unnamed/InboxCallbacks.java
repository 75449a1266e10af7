package unnamed;

import org.zenvevex.belrotro.inbox.view.activity.InboxActivity;

/**
 * Listener contract tied to InboxActivity. Factory is the store factory for the same type.
 */
public interface InboxCallbacks extends ListenerBase<InboxActivity> {
    interface Factory extends ListenerBase.StoreFactory<InboxActivity> {
    }
}
