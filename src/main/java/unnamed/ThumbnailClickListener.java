package unnamed;

/**
 * Tap on the thumbnail of a grid cell, by adapter position.
 */
public interface ThumbnailClickListener {
    void onThumbnailClick(int position);
}
