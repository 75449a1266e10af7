package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the replies to a review. A reply has the shape of a review; nextPage is -1 after
 * the last page.
 */
public class ReplyPage {
    @SerializedName("replies")
    private List<ReviewItem> replies;
    @SerializedName("nextPage")
    private int nextPage;

    public List<ReviewItem> getReplies() {
        return replies;
    }

    public int getNextPage() {
        return nextPage;
    }
}
