package unnamed;

/**
 * Host of the photo picker: told when the picker's choice is confirmed, so it can close the picker.
 */
public interface SelectionHost {
    void onExtraFragmentDismissed();
}
