package unnamed;

import org.zenvevex.gamification.pushDialogs.models.question.FollowupViewEntity;

/**
 * What the server answered to a submitted answer: the follow-up shown to the user.
 */
public class QuestionResult {
    private final FollowupViewEntity data;

    public QuestionResult(FollowupViewEntity data) {
        this.data = data;
    }

    public FollowupViewEntity getData() {
        return data;
    }
}
