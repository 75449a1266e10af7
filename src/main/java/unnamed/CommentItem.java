package unnamed;

import org.belrotro.infobox.model.responses.ReviewItem;

/**
 * One row of the replies list. type picks the row: "comment" (the review), "reply_count",
 * "reply", "comment_shimmer" and "reply_shimmer" while loading, and "error" with a retry.
 */
public final class CommentItem {
    public final String type;
    public ReviewItem review;
    public int count;

    public CommentItem(String type) {
        this.type = type;
    }

    public CommentItem(String type, ReviewItem review) {
        this.type = type;
        this.review = review;
    }

    public static CommentItem fromReply(ReviewItem reply) {
        return new CommentItem("reply", reply);
    }

    public String getType() {
        return type;
    }

    /** The review or reply of a "comment" or "reply" row. */
    public ReviewItem getReview() {
        return review;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
