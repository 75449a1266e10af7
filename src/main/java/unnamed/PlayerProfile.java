package unnamed;

public class PlayerProfile {

    @uij("playerId")
    private Long playerId;
    @uij("profileUrl")
    private String profileUrl;
    @uij("avatarUrl")
    private String avatarUrl;
    @uij("badgeUrl")
    private String badgeUrl;
    @uij("name")
    private String name;
    @uij("level")
    private String level;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public String getName() {
        return name;
    }

    public Long getPlayerId() {
        return playerId;
    }
}
