/*
 * Injects the factory by assigning the fragment's viewModelFactory field directly.
 */
package unnamed;

public final class TargetBinder {
    public static void bind(PhotoPickerFragment photoPickerFragment, PhotoViewModelFactory photoViewModelFactory) {
        photoPickerFragment.viewModelFactory = photoViewModelFactory;
    }
}
