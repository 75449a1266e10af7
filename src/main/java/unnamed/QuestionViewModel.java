package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.zenvevex.gamification.pushDialogs.models.question.AnswerIdRequestEntity;
import org.zenvevex.gamification.pushDialogs.models.question.QuestionViewEntity;
import org.zenvevex.gamification.pushDialogs.models.repository.QuestionRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * State of a pushed question, shared by its screen and the sheets on it: the question with the
 * option picked, the theme, the state of sending the answer (tagged API_SUBMIT_QUESTION) and the
 * follow-up the server answers with.
 */
public class QuestionViewModel extends ViewModel {
    public static final String TAG_SUBMIT = "API_SUBMIT_QUESTION";

    private final MutableLiveData<QuestionResult> questionResult = new MutableLiveData<>();
    private final MutableLiveData<SubmitState> submitState = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private QuestionViewEntity state;
    private QuestionRepository repository;
    private boolean darkMode;

    /**
     * Runs once; a screen recreated after a configuration change keeps the question and the
     * option picked.
     */
    public void initialize(QuestionViewModelFactory factory) {
        if (state != null) return;
        state = factory.createState();
        repository = factory.createRepository();
    }

    public QuestionViewEntity getState() {
        return state;
    }

    /**
     * The sheet shows this state; the answer goes out from it.
     */
    public void onStateShown(QuestionViewEntity shown) {
        state = shown;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public boolean isDarkTheme() {
        return darkMode;
    }

    public void selectOption(int index) {
        state.setAnswer(state.getOptions().get(index));
    }

    /**
     * Sends the picked option. A refused answer leaves the sheet open with the server's message.
     */
    public void confirmSelection() {
        if (state == null || state.getAnswer() == null) return;
        submitState.setValue(new SubmitState(SubmitStatus.LOADING, TAG_SUBMIT, null));
        // The repository hands every submission the same stream: only this one's subscription is kept.
        disposables.clear();
        disposables.add(repository.submitAnswer(new AnswerIdRequestEntity(state))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    result.ifSuccessful(followup -> {
                        submitState.setValue(new SubmitState(SubmitStatus.SUCCESS, TAG_SUBMIT, null));
                        questionResult.setValue(new QuestionResult(followup));
                    });
                    result.ifNotSuccessful(error -> submitState.setValue(
                            new SubmitState(SubmitStatus.FAILURE, TAG_SUBMIT, error.getMessage())));
                }, error -> submitState.setValue(
                        new SubmitState(SubmitStatus.FAILURE, TAG_SUBMIT, error.getMessage()))));
    }

    public LiveData<QuestionResult> getQuestionResult() {
        return questionResult;
    }

    public LiveData<SubmitState> getSubmitState() {
        return submitState;
    }

    public void setSubmitState(SubmitState state) {
        submitState.setValue(state);
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        if (repository != null) repository.dispose();
        super.onCleared();
    }
}
