package unnamed;

public class LikeRecord {

    @JsonKey("liked")
    private boolean liked;

    @JsonKey("uuid")
    private String uuid;

    public LikeRecord(String uuid, boolean liked) {
        this.uuid = uuid;
        this.liked = liked;
    }

    public String getUuid() {
        return this.uuid;
    }
}
