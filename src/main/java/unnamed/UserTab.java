package unnamed;

/**
 * One leaderboard tab: its title and the leaderboard type its page asks for.
 */
public class UserTab {
    public final String title;
    public final int type;

    public UserTab(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
