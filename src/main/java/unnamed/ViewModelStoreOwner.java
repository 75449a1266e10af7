package unnamed;

/**
 * Lets code reach a ViewModelStore without knowing the owner's concrete type.
 */
public interface ViewModelStoreOwner {

    /**
     * Returns the owned {@link ViewModelStore}.
     */
    ViewModelStore getViewModelStore();
}
