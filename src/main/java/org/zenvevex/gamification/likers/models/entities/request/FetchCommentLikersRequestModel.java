/*
 * Carries the fixed arguments of one comment-likers request, which the repository unpacks into the
 * path, type and page of the API call.
 */
package org.zenvevex.gamification.likers.models.entities.request;

public class FetchCommentLikersRequestModel {
    /**
     * Known values for type; the constructor accepts any string without checking it against these.
     */
    public static final String TYPE_NORMAL = "NORMAL";
    public static final String TYPE_TEMP = "TEMP";
    private final String commentUuid;
    private final String type;
    private final int page;

    public FetchCommentLikersRequestModel(String commentUuid, String type, int page) {
        this.commentUuid = commentUuid;
        this.type = type;
        this.page = page;
    }

    public String getCommentUuid() {
        return commentUuid;
    }

    public int getPage() {
        return page;
    }

    public String getType() {
        return type;
    }
}
