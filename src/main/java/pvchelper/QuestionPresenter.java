package pvchelper;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.ui.contribute.pvc.model.Question;

/**
 * The questions the PVC screen shows, in pager order. It is locked once every question is answered
 * or put off, and then the screen asks for more instead of moving on.
 */
public class QuestionPresenter {

    private final List<Question> questions = new ArrayList<>();

    public Question getQuestion(int index) {
        return questions.get(index);
    }

    public boolean isEmpty() {
        return questions.isEmpty();
    }

    public void setQuestions(List<Question> list) {
        questions.clear();
        if (list != null) questions.addAll(list);
        for (int i = 0; i < questions.size(); i++) questions.get(i).setPosition(i);
    }

    /** The shown questions followed by the new ones of the list that are not shown yet. */
    public List<Question> filterQuestions(List<Question> list) {
        List<Question> merged = new ArrayList<>(questions);
        if (list != null) for (Question question : list) if (!merged.contains(question)) merged.add(question);
        setQuestions(merged);
        return merged;
    }

    public boolean isLocked() {
        for (Question question : questions) if (isOpen(question)) return false;
        return !questions.isEmpty();
    }

    public boolean hasNext(int index) {
        return getNextIndex(index) != index;
    }

    /** The next open question after the index, or the index itself. */
    public int getNextIndex(int index) {
        for (int i = index + 1; i < questions.size(); i++) if (isOpen(questions.get(i))) return i;
        return index;
    }

    /** The nearest open question before the index, or the index itself. */
    public int getPreviousIndex(int index) {
        for (int i = index - 1; i >= 0; i--) if (isOpen(questions.get(i))) return i;
        return index;
    }

    private static boolean isOpen(Question question) {
        return !question.isAnswered() && !question.isAskLater();
    }
}
