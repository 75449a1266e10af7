package unnamed;

/**
 * Listener for AddCommentSearchFragment. Its factory produces stores for the same fragment type.
 */
public interface ItemStore2 extends ListenerBase<AddCommentSearchFragment> {

    public interface ItemStoreFactory extends StoreFactory<AddCommentSearchFragment> {}
}
