package unnamed;

/**
 * Only binds the generic listener and factory types to Item.
 */
public interface ItemProducer extends ListenerBase<Item> {
    public interface ItemCallback extends ListenerBase.StoreFactory<Item> {
    }
}
