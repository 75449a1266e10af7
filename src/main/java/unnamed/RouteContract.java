package unnamed;

/**
 * Binds ListenerBase to ProfileBottomSheetFragment. Neither this interface nor Listener declares
 * members of its own.
 */
public interface RouteContract extends ListenerBase<ProfileBottomSheetFragment> {
    
    interface Listener extends ListenerBase.StoreFactory<ProfileBottomSheetFragment> {
    }
}
