package unnamed;

/**
 * Fixes ExitAddCommentDialogFragment as the type for the listener and its store factory.
 */
public interface ScopedProvider2 extends ListenerBase<ExitAddCommentDialogFragment> {

    interface Factory extends ListenerBase.StoreFactory<ExitAddCommentDialogFragment> {
    }
}
