/*
 * Holds screen state for one detail view: a tag list of name/value pairs, a prompt state and
 * detail data, each exposed as LiveData. Tags are replaced wholesale by addTag, so observers
 * always receive a new list. Prompts come either from the per-key cache or from the comment
 * repository. addTag and a cache hit in loadDetail call setValue, so they must run on the main
 * thread; only setDetail posts. onCleared tears down both the subscriptions and the repository.
 */
package unnamed;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.zenvevex.gamification.addPhoto.models.repository.CommentRepository;
import org.zenvevex.gamification.addPhoto.models.repository.CommentRepositoryImpl;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    /**
     * Starts as an empty list, so addTag and findTagValue work before anything is added.
     */
    public final MutableLiveData<List<NameValuePair>> tags = new MutableLiveData<>(new ArrayList());
    /**
     * Initial prompt shown before any key has been loaded.
     */
    public final MutableLiveData<PromptState> prompt = new MutableLiveData<>(new PromptState("DONT_SHOW"));
    public final MutableLiveData<DetailData> detail = new MutableLiveData<>();
    /**
     * Key-to-prompt memo filled only by successful loads; loadDetail checks it before querying the
     * repository.
     */
    public final Map<String, PromptState> cache = new HashMap();
    public final CommentRepository repository = new CommentRepositoryImpl();
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Removes every entry whose name equals key; Objects.equals lets a null key match entries with
     * a null name.
     */
    private void removeTagByKey(String key, List<NameValuePair> list) {
        Iterator<NameValuePair> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (Objects.equals(iterator.next().getName(), key)) {
                iterator.remove();
            }
        }
    }

    /**
     * postValue lets callers on any thread set the detail; observers receive it later on the main
     * thread.
     */
    public void setDetail(DetailData unitDetail) {
        this.detail.postValue(unitDetail);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.disposables.dispose();
        this.repository.dispose();
    }

    public void addTag(String key, String value) {
        if (getTags().getValue() == null) {
            return;
        }
        // Works on a copy, so the list held by tags is never changed in place. Example:
        // [(a,1),(b,2)] with addTag("a","3") becomes [(b,2),(a,3)], and the replaced name moves to
        // the end.
        ArrayList arrayList = new ArrayList((Collection) getTags().getValue());
        removeTagByKey(key, arrayList);
        arrayList.add(new NameValuePair(key, value));
        this.tags.setValue(arrayList);
    }

    public final PromptState getCachedItem(String key) {
        if (this.cache.containsKey(key)) {
            return this.cache.get(key);
        }
        return null;
    }

    public LiveData<DetailData> getDetail() {
        return this.detail;
    }

    public void loadDetail(String key) {
        PromptState cachedItem = getCachedItem(key);
        // A cache hit updates the prompt synchronously without touching the repository.
        if (cachedItem != null) {
            this.prompt.setValue(cachedItem);
        } else {
            // observeOn moves results to the main thread, which setValue needs; the subscription
            // is kept in disposables so onCleared cancels it.
            this.disposables.add(this.repository.getCommentStatusOfLocation(key).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                result.ifSuccessful(data -> {
                    this.cache.put(key, PromptState.from(data));
                    this.prompt.setValue(PromptState.from(data));
                });
                // Failures are only printed: the prompt keeps its last value and nothing is
                // cached, so the next call for the same key queries again.
                result.ifNotSuccessful(error -> {
                    error.printStackTrace();
                });
            }, throwable -> {
                throwable.printStackTrace();
            }));
        }
    }

    public LiveData<PromptState> getPrompt() {
        return this.prompt;
    }

    public String findTagValue(String key) {
        if (getTags().getValue() == null) {
            return null;
        }
        // Returns the first match and skips entries with a null name; while tags change only
        // through addTag, each name occurs at most once.
        for (NameValuePair tagEntry : getTags().getValue()) {
            if (tagEntry.getName() != null && tagEntry.getName().equals(key)) {
                return tagEntry.getValue();
            }
        }
        return null;
    }

    public LiveData<List<NameValuePair>> getTags() {
        return this.tags;
    }

    public boolean hasDetailData() {
        // True only when detail is set and its comment is non-null.
        return this.detail.getValue() != null && this.detail.getValue().getComment() != null;
    }
}
