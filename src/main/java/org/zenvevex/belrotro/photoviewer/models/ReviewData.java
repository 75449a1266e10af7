package org.zenvevex.belrotro.photoviewer.models;

/**
 * The review a photo was posted with, handed out when its text is tapped.
 */
public class ReviewData {
    private final String uuid;

    public ReviewData(String uuid) {
        this.uuid = uuid;
    }

    public static ReviewData from(Photo photo) {
        return new ReviewData(photo.getReviewId());
    }

    /** Uuid of the review. */
    public String getUuid() {
        return uuid;
    }
}
