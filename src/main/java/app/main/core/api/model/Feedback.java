package app.main.core.api.model;

/**
 * What the feedback screen sends: the rank picked (1 to 5) and the comment written.
 */
public class Feedback {

    public int rank;
    public String comment;

    public Feedback(int rank, String comment) {
        this.rank = rank;
        this.comment = comment;
    }
}
