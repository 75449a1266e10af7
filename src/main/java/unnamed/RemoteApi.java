package unnamed;

import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

import io.reactivex.Observable;

import org.zenvevex.gamification.addComment.models.entities.response.MyCommentResponseModel;

/**
 * Server calls of the add-comment flow: the reader's last comment on a place, the early
 * appreciation shown while photos upload, and the comment itself. Each observable emits an
 * Outcome rather than failing.
 */
public interface RemoteApi {
    Observable<Outcome<MyCommentResponseModel, Throwable>> fetchItem(String poiHashId);

    Observable<Outcome<AppreciateResponseModel, Throwable>> search(String poiHashId, String source, int photoCount);

    Observable<Outcome<AppreciateResponseModel, RemoteError>> submitForm(String poiHashId, Integer rating, String commentText, boolean isUpdate, String source);
}
