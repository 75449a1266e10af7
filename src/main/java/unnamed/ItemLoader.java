package unnamed;

/**
 * A ListenerBase for FeedItemResult, with a listener type bound to the same result type.
 */
public interface ItemLoader extends ListenerBase<FeedItemResult> {

    interface ItemLoaderListener extends ListenerBase.StoreFactory<FeedItemResult> {
    }

}
