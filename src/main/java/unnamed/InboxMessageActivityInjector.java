/*
 * An injection helper that stores the given MessageHandler in the activity's viewModelFactory
 * field.
 */
package unnamed;

import org.zenvevex.belrotro.inbox.view.activity.InboxMessageActivity;

public final class InboxMessageActivityInjector {
    public static void injectPresenter(InboxMessageActivity activity,MessageHandler messageHandler){
        activity.viewModelFactory=messageHandler;
    }
}
