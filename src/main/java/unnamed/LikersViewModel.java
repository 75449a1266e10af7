package unnamed;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.gamification.likers.models.entities.error.LikersApiError;
import org.zenvevex.gamification.likers.models.entities.request.FetchCommentLikersRequestModel;
import org.zenvevex.gamification.likers.models.entities.request.FetchPhotoLikersRequestModel;
import org.zenvevex.gamification.likers.models.entities.response.LikerResponseModel;
import org.zenvevex.gamification.likers.models.repository.LikersRepository;

/**
 * Loads the likers of an entity page by page and publishes the rows loaded so far in likers. An
 * empty page marks the list complete.
 */
public class LikersViewModel extends ViewModel {
    public final MutableLiveData<LikersResponse> likers = new MutableLiveData<>();
    public final LikersRepository repository;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final List<LikerItem> items = new ArrayList<>();
    public int page = 0;
    public boolean loading = false;
    public boolean complete = false;

    public LikersViewModel(LikersRepository repository) {
        this.repository = repository;
    }

    /**
     * Loads the next page of the entity's likers, the temporary ones when temp is true. Does
     * nothing without an entity, while a page is loading or once every page is loaded.
     */
    public void loadPage(TypedParcelable entity, boolean temp) {
        if (entity == null || entity.getValue() == null || loading || complete) {
            return;
        }
        loading = true;
        List<LikerItem> shown = new ArrayList<>(items);
        shown.add(new LikerItem("LOADING"));
        likers.setValue(new LikersResponse(shown, "no-error", false));

        String type = temp ? FetchCommentLikersRequestModel.TYPE_TEMP : FetchCommentLikersRequestModel.TYPE_NORMAL;
        Observable<Response<List<LikerResponseModel>, LikersApiError>> request = "PHOTO".equals(entity.getType())
                ? repository.fetchPhotoLikers(new FetchPhotoLikersRequestModel(entity.getValue(), type, page))
                : repository.fetchCommentLikers(new FetchCommentLikersRequestModel(entity.getValue(), type, page));
        disposables.add(request.take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponse, error -> onFailure(new LikersApiError.UnknownError(error))));
    }

    private void onResponse(Response<List<LikerResponseModel>, LikersApiError> response) {
        response.ifSuccessful(list -> {
            loading = false;
            if (list == null || list.isEmpty()) {
                complete = true;
            } else {
                for (LikerResponseModel model : list) {
                    if (model != null) items.add(LikerItem.from(model));
                }
                page++;
            }
            likers.setValue(new LikersResponse(new ArrayList<>(items), "no-error", complete));
        });
        response.ifNotSuccessful(this::onFailure);
    }

    /**
     * The repository reports every failure as UnknownError, so each one shows the retry layout.
     */
    private void onFailure(LikersApiError error) {
        loading = false;
        likers.setValue(new LikersResponse(new ArrayList<>(items), "internet-error", false));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
