package unnamed;

/**
 * The question of an inbox message's question link ("question" query parameter, JSON).
 */
public class QuestionPayload {
    private String id;
    private String title;
    private String description;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
