package unnamed;

import org.belrotro.infobox.model.responses.ReviewItem;

/**
 * The header of the replies screen: who wrote the review the replies answer, with its stars.
 */
public final class Summary {
    public final Long authorId;
    public final String authorName;
    public final String subtitle;
    public final String avatarUrl;
    public final Double rating;
    public final String secondaryImageUrl;

    public Summary(Long authorId, String authorName, String subtitle, String avatarUrl, Double rating,
                   String secondaryImageUrl) {
        this.authorId = authorId;
        this.authorName = authorName;
        this.subtitle = subtitle;
        this.avatarUrl = avatarUrl;
        this.rating = rating;
        this.secondaryImageUrl = secondaryImageUrl;
    }

    /** The author's badge is the secondary image. */
    public static Summary of(ReviewItem review) {
        return review.getAuthor() == null
                ? new Summary(null, null, review.getSubtitle(), null, review.getRate(), null)
                : new Summary(review.getAuthor().getPlayerId(), review.getAuthor().getName(), review.getSubtitle(),
                review.getAuthor().getAvatarUrl(), review.getRate(), review.getAuthor().getBadgeUrl());
    }

    public Long getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Double getRating() {
        return rating;
    }

    public String getSecondaryImageUrl() {
        return secondaryImageUrl;
    }
}
