package org.zenvevex.profile.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.utils.events.SingleEvent;
import org.zenvevex.gamification.addComment.models.entities.error.ApiError;
import org.zenvevex.profile.api.model.request.LikeCommentRequestModel;
import org.zenvevex.profile.api.model.response.ProfileCommentResponseModel;
import org.zenvevex.profile.model.ProfileCommentItem;
import org.zenvevex.profile.repository.CommentsRepository;
import org.zenvevex.profile.views.states.CommentsState;

/**
 * Pages through a player's comments (the user's own when the player id is null) and keeps their
 * like states. Each page is appended to commentsState; an empty page marks the list complete.
 */
public class CommentsViewModel extends ViewModel {
    public static final String NETWORK_ERROR = "network_error";
    public static final String SERVER_ERROR = "server_error";

    public final MutableLiveData<CommentsState> commentsState = new MutableLiveData<>(CommentsState.initial());
    /**
     * A text the host asks the list to be filtered by.
     */
    public final MutableLiveData<SingleEvent<String>> filterEvent = new MutableLiveData<>();

    public final CommentsRepository repository;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public Long playerId;
    public String avatarUrl;
    public String badgeUrl;
    public int nextPage = 0;
    public boolean loading;

    public CommentsViewModel(CommentsRepository repository) {
        this.repository = repository;
    }

    public void setPlayerId(Long playerId) {
        this.playerId = playerId;
    }

    public Long getPlayerId() {
        return playerId;
    }

    /**
     * The author's avatar and badge, shown on every comment of this profile.
     */
    public void setAvatarAndBadge(String avatarUrl, String badgeUrl) {
        this.avatarUrl = avatarUrl;
        this.badgeUrl = badgeUrl;
    }

    /**
     * Requests the next page unless one is on its way or the last page was reached.
     */
    public void loadMore() {
        CommentsState current = commentsState.getValue();
        if (loading || current.isComplete()) {
            return;
        }
        loading = true;
        commentsState.setValue(new CommentsState(current.getComments(), false, new SingleEvent<>(true), CommentsState.NO_ERROR));
        disposables.add(repository.getProfileComments(playerId, nextPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loading = false;
                    CommentsState before = commentsState.getValue();
                    response.ifSuccessful(page -> {
                        List<ProfileCommentItem> comments = new ArrayList<>(before.getComments());
                        for (ProfileCommentResponseModel comment : page) {
                            comments.add(ProfileCommentItem.from(comment, avatarUrl, badgeUrl));
                        }
                        nextPage++;
                        commentsState.setValue(new CommentsState(comments, page.isEmpty(), new SingleEvent<>(false), CommentsState.NO_ERROR));
                    });
                    response.ifNotSuccessful(error -> commentsState.setValue(new CommentsState(before.getComments(), false,
                            new SingleEvent<>(false), error instanceof ApiError.InternetError ? NETWORK_ERROR : SERVER_ERROR)));
                }));
    }

    /**
     * Drops what was loaded and starts again from the first page.
     */
    public void reload() {
        disposables.clear();
        loading = false;
        nextPage = 0;
        commentsState.setValue(CommentsState.initial());
        loadMore();
    }

    /**
     * Shows the new like state at once and sends it; a refused like is put back.
     */
    public void updateLikeState(String reviewId, boolean liked) {
        setLiked(reviewId, liked);
        disposables.add(repository.likeComment(new LikeCommentRequestModel(reviewId, liked))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> response.ifNotSuccessful(error -> setLiked(reviewId, !liked))));
    }

    private void setLiked(String reviewId, boolean liked) {
        CommentsState current = commentsState.getValue();
        for (ProfileCommentItem comment : current.getComments()) {
            if (reviewId != null && reviewId.equals(comment.getUuid())) {
                comment.setLiked(liked);
            }
        }
        commentsState.setValue(new CommentsState(current.getComments(), current.isComplete(), null, current.getErrorCode()));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
