package org.zenvevex.profile.views.states;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.utils.events.SingleEvent;
import org.zenvevex.profile.model.ProfileCommentItem;

/**
 * The comments tab's list: the comments loaded so far, whether the last page was reached, a
 * one-time loading flag, and the error code of the last load ("no_error" when it succeeded).
 */
public class CommentsState {
    public static final String NO_ERROR = "no_error";

    private final List<ProfileCommentItem> comments;
    private final boolean complete;
    private final SingleEvent<Boolean> loadingState;
    private final String errorCode;

    public CommentsState(List<ProfileCommentItem> comments, boolean complete, SingleEvent<Boolean> loadingState, String errorCode) {
        this.comments = comments;
        this.complete = complete;
        this.loadingState = loadingState;
        this.errorCode = errorCode;
    }

    /**
     * Nothing loaded yet.
     */
    public static CommentsState initial() {
        return new CommentsState(new ArrayList<>(), false, null, NO_ERROR);
    }

    public List<ProfileCommentItem> getComments() {
        return comments;
    }

    public boolean isComplete() {
        return complete;
    }

    public SingleEvent<Boolean> getLoadingState() {
        return loadingState;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
