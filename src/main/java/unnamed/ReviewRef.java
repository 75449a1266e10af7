package unnamed;

/**
 * Points at a review by its uuid, as the explore module hands it over when a review is to be
 * opened; the review screen loads the rest.
 */
public final class ReviewRef {
    public final String uuid;

    public ReviewRef(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
