/*
 * Carries the fixed arguments of one photo-likers request, which the repository unpacks into the
 * path, type and page of the API call.
 */
package org.zenvevex.gamification.likers.models.entities.request;

public class FetchPhotoLikersRequestModel {
    /**
     * Known values for type; the constructor accepts any string without checking it against these.
     */
    public static final String TYPE_NORMAL = "NORMAL";
    public static final String TYPE_TEMP = "TEMP";
    private final String photoUuid;
    private final String type;
    private final int page;

    public FetchPhotoLikersRequestModel(String photoUuid, String type, int page) {
        this.photoUuid = photoUuid;
        this.type = type;
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public String getPhotoUuid() {
        return photoUuid;
    }

    public String getType() {
        return type;
    }
}
