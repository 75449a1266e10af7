package unnamed;

import org.zenvevex.gamification.pushDialogs.models.question.QuestionViewEntity;
import org.zenvevex.gamification.pushDialogs.models.repository.QuestionRepository;
import org.zenvevex.gamification.pushDialogs.models.repository.QuestionRepositoryImpl;
import org.zenvevex.gamification.pushDialogs.models.starter.NotificationQuestionModel;

/**
 * Gives a question's view model what it starts from: the question the push carried, as a view
 * state, and the repository its answer is sent through.
 */
public class QuestionViewModelFactory {
    private final NotificationQuestionModel question;

    public QuestionViewModelFactory(NotificationQuestionModel question) {
        this.question = question;
    }

    public QuestionViewEntity createState() {
        return new QuestionViewEntity(question);
    }

    public QuestionRepository createRepository() {
        return new QuestionRepositoryImpl();
    }
}
