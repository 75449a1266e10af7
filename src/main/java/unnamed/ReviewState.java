package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.utils.events.SingleEvent;

/**
 * What the replies screen shows: the list rows, the review header, whether it is loading and
 * whether the reload footer shows, plus the paging of the replies (page -1 before the first).
 */
public final class ReviewState {
    public final List<CommentItem> replies;
    public final SingleEvent<Summary> review;
    public final SingleEvent<Boolean> loading;
    public final SingleEvent<Boolean> footerVisible;
    public final int page;
    public final boolean end;
    public final int count;

    public ReviewState() {
        this(new ArrayList<>(), null, null, null, -1, false, 0);
    }

    public ReviewState(List<CommentItem> replies, SingleEvent<Summary> review, SingleEvent<Boolean> loading,
                       SingleEvent<Boolean> footerVisible, int page, boolean end, int count) {
        this.replies = replies;
        this.review = review;
        this.loading = loading;
        this.footerVisible = footerVisible;
        this.page = page;
        this.end = end;
        this.count = count;
    }

    public List<CommentItem> getReplies() {
        return replies;
    }

    public SingleEvent<Summary> getReview() {
        return review;
    }

    public SingleEvent<Boolean> getLoading() {
        return loading;
    }

    public SingleEvent<Boolean> getFooterVisible() {
        return footerVisible;
    }

    public int getPage() {
        return page;
    }

    /** Whether the last page of replies was loaded. */
    public boolean isEnd() {
        return end;
    }

    /** The number of replies loaded. */
    public int getCount() {
        return count;
    }

    /**
     * A copy of a state with some parts replaced.
     */
    public static final class Builder {
        public List<CommentItem> replies;
        public SingleEvent<Summary> review;
        public SingleEvent<Boolean> loading;
        public SingleEvent<Boolean> footerVisible;
        public int page;
        public boolean end;
        public int count;

        public Builder(ReviewState state) {
            replies = state.replies;
            review = state.review;
            loading = state.loading;
            footerVisible = state.footerVisible;
            page = state.page;
            end = state.end;
            count = state.count;
        }

        public Builder setReplies(List<CommentItem> replies) {
            this.replies = replies;
            return this;
        }

        public Builder setReview(SingleEvent<Summary> review) {
            this.review = review;
            return this;
        }

        public Builder setLoading(SingleEvent<Boolean> loading) {
            this.loading = loading;
            return this;
        }

        public Builder setFooterVisible(SingleEvent<Boolean> footerVisible) {
            this.footerVisible = footerVisible;
            return this;
        }

        public Builder setPage(int page) {
            this.page = page;
            return this;
        }

        public Builder setEnd(boolean end) {
            this.end = end;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public ReviewState build() {
            return new ReviewState(replies, review, loading, footerVisible, page, end, count);
        }
    }
}
