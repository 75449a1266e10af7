package unnamed;

/**
 * Assigns the given dp5 value to a BaseFragment's flagValue field.
 */
public final class ViewModelBinder {
    public static void bindCallback(BaseFragment baseFragment, dp5<Object> value) {
        baseFragment.flagValue = value;
    }
}
