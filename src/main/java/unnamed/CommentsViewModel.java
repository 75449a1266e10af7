package unnamed;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.MutableLiveData;

/**
 * View model for a thread: the main comment, a reply count, and paged replies, plus one-shot
 * messages and actions.
 */
public class CommentsViewModel extends BaseViewModel {
  public final ThreadRepository threadRepository;
  public final CommentRepository commentRepository;

  public final MutableLiveData<OneShotEvent<String>> mutableMessage = new MutableLiveData<>();
  public final LiveData<OneShotEvent<String>> message = mutableMessage;

  public String threadId;
  public final MutableLiveData<CommentsState> mutableState = new MutableLiveData<>(new CommentsState());
  public final LiveData<CommentsState> state = mutableState;

  public final MutableLiveData<OneShotEvent<CommentAction>> mutableAction = new MutableLiveData<>();
  public final LiveData<OneShotEvent<CommentAction>> action = mutableAction;

  public final CompositeDisposable disposables = new CompositeDisposable();
  public boolean isLoadingMore;

  public CommentsViewModel(ThreadRepository threadRepository, CommentRepository commentRepository) {
    this.threadRepository = threadRepository;
    this.commentRepository = commentRepository;
  }

  /**
   * Drops shimmers and any old header, then puts the comment at index 0 and the reply count at 1,
   * ahead of the replies.
   */
  public final List<CommentItem> buildListWithComment(CommentsState state, PoiDetail detail) {
    if (state == null) return new ArrayList<>();
    List<CommentItem> items = removeShimmers(state);
    Iterator<CommentItem> iterator = items.iterator();
    while (iterator.hasNext()) {
      CommentItem item = iterator.next();
      if ("comment".equals(item.getType())) {
        iterator.remove();
      } else if ("reply_count".equals(item.getType())) {
        iterator.remove();
      }
    }

    CommentItem comment = new CommentItem("comment");
    comment.setThreadId(threadId);
    comment.setText(detail.getText());
    comment.setAuthor(detail.getAuthor());
    comment.setDate(detail.getDate());
    if (detail.getPlace() != null) {
      comment.setAvatarUrl(detail.getPlace().getImageUrl());
    }
    comment.setMotionInfo(MotionInfo.create(detail.getMotion()));

    items.add(0, comment);

    CommentItem replyCountItem = new CommentItem("reply_count");
    replyCountItem.setCount(detail.getReplyCount());
    items.add(1, replyCountItem);

    return items;
  }

  public final List<CommentItem> appendReplies(CommentsState state, List<Reply> replies) {
    if (state == null) return new ArrayList<>();
    // Null replies return the existing list itself, not a copy.
    if (replies == null) return state.getItems();
    List<CommentItem> items = new ArrayList<>(state.getItems());
    for (Reply reply : replies) {
      items.add(CommentItem.fromReply(reply));
    }
    return items;
  }

  public final List<CommentItem> buildListWithError(CommentsState state) {
    if (state == null) return new ArrayList<>();
    List<CommentItem> items = removeErrorItems(state);
    items.add(new CommentItem("error"));
    return items;
  }

  public final List<CommentItem> buildListWithReplyShimmer(CommentsState state) {
    // State must be non-null here; removeReplies and removeShimmers do not check.
    List<CommentItem> items = removeReplies(state);
    items.add(new CommentItem("reply_shimmer"));
    return items;
  }

  public final List<CommentItem> buildListWithShimmers(CommentsState state) {
    List<CommentItem> items = removeShimmers(state);
    items.add(new CommentItem("comment_shimmer"));
    items.add(new CommentItem("reply_shimmer"));

    return items;
  }

  public final List<CommentItem> removeErrorItems(CommentsState state) {
    if (state == null) return new ArrayList<>();
    List<CommentItem> items = new ArrayList<>(state.getItems());
    Iterator<CommentItem> iterator = items.iterator();
    while (iterator.hasNext()) {
      if ("error".equals(iterator.next().getType())) {
        iterator.remove();
      }
    }
    return items;
  }

  public final List<CommentItem> removeReplies(CommentsState state) {
    List<CommentItem> items = new ArrayList<>(state.getItems());
    Iterator<CommentItem> iterator = items.iterator();
    while (iterator.hasNext()) {
      if ("reply".equals(iterator.next().getType())) {
        iterator.remove();
      }
    }
    return items;
  }

  public final List<CommentItem> removeShimmers(CommentsState state) {
    List<CommentItem> items = new ArrayList<>(state.getItems());
    Iterator<CommentItem> iterator = items.iterator();
    while (iterator.hasNext()) {
      CommentItem item = iterator.next();
      if ("comment_shimmer".equals(item.getType())) {
        iterator.remove();
      } else if ("reply_shimmer".equals(item.getType())) {
        iterator.remove();
      }
    }
    return items;
  }

  public void setCommentLiked(final String threadId, boolean isLiked) {
    disposables.add(commentRepository.setLiked(threadId, isLiked)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> result.onError(error ->
            mutableMessage.setValue(new OneShotEvent<>(threadId))), throwable -> {
          throwable.printStackTrace();
          mutableMessage.setValue(new OneShotEvent<>(threadId));
        }));
  }

  public void loadComments(boolean showShimmer) {
    if (state.getValue() == null) return;
    // Without a shimmer, the current items stay until the result arrives.
    if (showShimmer) {
      mutableState.setValue(new CommentsStateBuilder(state.getValue())
          .setItems(buildListWithShimmers(state.getValue()))
          .setLoading(new OneShotEvent<>(true))
          .setRefreshing(new OneShotEvent<>(false))
          .build());
    }
    disposables.add(commentRepository.loadComments(threadId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            result -> {
              result.onSuccess(detail -> {
                // Page -1 is set by showShimmerState. Replies then load from page 0, since the
                // request uses page + 1.
                if (state.getValue().getPage() == -1) {
                  loadMoreReplies();
                }
                Summary summary = detail.getPlace() == null ? null : new Summary(
                    detail.getPlace().getId(),
                    detail.getPlace().getName(),
                    detail.getPlace().getAddress(),
                    detail.getPlace().getImageUrl(),
                    detail.getRating(),
                    detail.getIcon());

                mutableState.setValue(new CommentsStateBuilder(state.getValue())
                    .setItems(buildListWithComment(state.getValue(), detail))
                    .setSummary(new OneShotEvent<>(summary))
                    .setLoading(new OneShotEvent<>(false))
                    .setRefreshing(new OneShotEvent<>(false))
                    .build());
              });
              result.onError(error -> {
                error.printStackTrace();
                mutableState.setValue(new CommentsStateBuilder(state.getValue())
                    .setItems(removeShimmers(state.getValue()))
                    .setLoading(new OneShotEvent<>(false))
                    .setRefreshing(new OneShotEvent<>(true))
                    .build());
              });
            },
            throwable -> {
              throwable.printStackTrace();
              mutableState.setValue(new CommentsStateBuilder(state.getValue())
                  .setItems(removeShimmers(state.getValue()))
                  .setLoading(new OneShotEvent<>(false))
                  .setRefreshing(new OneShotEvent<>(true))
                  .build());
            }
        ));
  }

  public void loadMoreReplies() {
    // isLoadingMore blocks overlapping requests and is cleared in both handlers. It is kept
    // outside the state so rebuilding the state does not clear it.
    if (state.getValue() == null || state.getValue().isEnd() || isLoadingMore) return;
    isLoadingMore = true;
    mutableState.setValue(new CommentsStateBuilder(state.getValue())
        .setItems(removeErrorItems(state.getValue()))
        .setRefreshing(new OneShotEvent<>(false))
        .build());
    disposables.add(threadRepository.loadReplies(threadId, 1 + state.getValue().getPage())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {
          isLoadingMore = false;
          result.onSuccess(replies -> {
            List<CommentItem> items = appendReplies(state.getValue(), replies);
            mutableState.setValue(new CommentsStateBuilder(state.getValue())
                .setItems(items)
                .setPage(1 + state.getValue().getPage())
                .setRefreshing(new OneShotEvent<>(false))
                .setEnd(replies.isEmpty())
                .setCount(state.getValue().getCount() + replies.size())
                .build());
          });
          result.onError(error -> {
            error.printStackTrace();
            // The error row is shown only when no replies are loaded yet, so existing replies stay
            // visible.
            if (state.getValue().getCount() <= 0) {
              mutableState.setValue(new CommentsStateBuilder(state.getValue())
                  .setItems(buildListWithError(state.getValue()))
                  .setRefreshing(new OneShotEvent<>(false))
                  .build());
            }
          });
        }, throwable -> {
          isLoadingMore = false;
          throwable.printStackTrace();
          if (state.getValue().getCount() <= 0) {
            mutableState.setValue(new CommentsStateBuilder(state.getValue())
                .setItems(buildListWithError(state.getValue()))
                .setRefreshing(new OneShotEvent<>(false))
                .build());
          }
        }));
  }

  public final void showShimmerState() {
    if (state.getValue() == null) return;
    // Resets paging before reloading, so the comment's success handler sees page -1 and fetches
    // replies from the start.
    mutableState.setValue(new CommentsStateBuilder(state.getValue())
        .setItems(buildListWithReplyShimmer(state.getValue()))
        .setPage(-1)
        .setEnd(false)
        .setCount(0)
        .build());
    loadComments(false);
  }

  public void postComment(String text, String replyId) {
    mutableAction.setValue(new OneShotEvent<>(new CommentAction.Loading()));
    disposables.add(threadRepository.postComment(threadId, text, replyId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {
          result.onSuccess(comment -> {
            mutableAction.setValue(new OneShotEvent<>(new CommentAction.Success()));
            // A successful post reloads the whole thread.
            showShimmerState();
          });
          result.onError(error -> mutableAction.setValue(new OneShotEvent<>(new CommentAction.Error())));
        }, throwable -> {
          throwable.printStackTrace();
          mutableAction.setValue(new OneShotEvent<>(new CommentAction.Error()));
        }));
  }

  public void setThreadId(String threadId) {
    this.threadId = threadId;
  }
}
