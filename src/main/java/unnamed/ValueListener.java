package unnamed;

/**
 * Binds j70 to MapBottomSheetFragment and adds no members of its own.
 */
public interface ValueListener extends j70<MapBottomSheetFragment> {

    public interface ListenerHolder extends j70.a<MapBottomSheetFragment> {
    }
}
