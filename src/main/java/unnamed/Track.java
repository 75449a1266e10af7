package unnamed;

import java.util.Objects;

/**
 * A radio station the player streams: its stream address, slug, shown title and cover, whether it
 * is a podcast, whether the user added it, and the drawable shown when it has no cover. Two tracks
 * are equal when all fields are, so a station read back from the saved list matches the playing
 * one.
 */
public final class Track {
    private final String streamUrl;
    private final String slug;
    private final String title;
    private final String imageUrl;
    private final boolean podcast;
    private final boolean addedByUser;
    private final int bitmapResource;

    public Track(String streamUrl, String slug, String title, String imageUrl) {
        this(streamUrl, slug, title, imageUrl, false, false, 0);
    }

    public Track(String streamUrl, String slug, String title, String imageUrl, boolean podcast, boolean addedByUser, int bitmapResource) {
        this.streamUrl = streamUrl;
        this.slug = slug;
        this.title = title;
        this.imageUrl = imageUrl;
        this.podcast = podcast;
        this.addedByUser = addedByUser;
        this.bitmapResource = bitmapResource;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isPodcast() {
        return podcast;
    }

    public boolean isAddedByUser() {
        return addedByUser;
    }

    public int getBitmapResource() {
        return bitmapResource;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Track)) {
            return false;
        }
        Track track = (Track) o;
        return podcast == track.podcast && addedByUser == track.addedByUser && bitmapResource == track.bitmapResource
                && Objects.equals(streamUrl, track.streamUrl) && Objects.equals(slug, track.slug)
                && Objects.equals(title, track.title) && Objects.equals(imageUrl, track.imageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(streamUrl, slug, title, imageUrl, podcast, addedByUser, bitmapResource);
    }
}
