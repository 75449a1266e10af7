package unnamed;

public interface LayerSelectionListenerContract extends ListenerBase<LayerSelectionFragment> {

    /**
     * Adds nothing beyond the factory type bound to LayerSelectionFragment.
     */
    public interface Callback extends ListenerBase.StoreFactory<LayerSelectionFragment> {

    }

}
