package unnamed;

/**
 * ListenerBase fixed to ProvidedItem. The builder is the matching StoreFactory.
 */
public interface ItemProvider extends ListenerBase<ProvidedItem> {

    public interface ItemProviderBuilder extends ListenerBase.StoreFactory<ProvidedItem>{}

}
