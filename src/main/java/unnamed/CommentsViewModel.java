/*
 * Drives a comment-thread screen by keeping one ReviewState in LiveData. Its replies list mixes
 * typed rows: "comment", "reply_count", "reply", "error" and two shimmer placeholders. Each result
 * from the two repositories becomes a new state built from a copy of the current one, and the list
 * helpers work on copies of getReplies() rather than editing it. showShimmerState resets paging to
 * page -1; loadComments then fetches the comment detail and, while the page is still -1, also
 * starts loadMoreReplies, which requests page + 1 and uses isLoadingMore to stop overlapping
 * requests. One-shot messages and send progress are published as SingleEvent values, and every
 * subscription is held in one CompositeDisposable.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.belrotro.infobox.model.responses.ReviewItem;
import org.belrotro.infobox.view.tabs.review.repository.CommentRepository;
import org.belrotro.infobox.view.tabs.review.repository.ReplyRepository;
import org.zenvevex.belrotro.utils.events.SingleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.MutableLiveData;

public class CommentsViewModel extends ViewModel {
  /**
   * threadRepository pages replies and sends new ones; commentRepository loads the comment detail
   * and sends likes.
   */
  public final ReplyRepository threadRepository;
  public final CommentRepository commentRepository;

  /**
   * Carries the thread id given to setLiked whenever a like request fails, wrapped so observers
   * handle it once.
   */
  public final MutableLiveData<SingleEvent<String>> mutableMessage = new MutableLiveData<>();
  public final LiveData<SingleEvent<String>> message = mutableMessage;

  /**
   * Used by every load and post request; it is set through setThreadId.
   */
  public String threadId;
  /**
   * Starts with a default ReviewState, so state.getValue() is non-null from construction.
   */
  public final MutableLiveData<ReviewState> mutableState = new MutableLiveData<>(new ReviewState());
  public final LiveData<ReviewState> state = mutableState;

  /**
   * Carries the send progress of postComment: Loading first, then Sent or Failed.
   */
  public final MutableLiveData<SingleEvent<SendState>> mutableAction = new MutableLiveData<>();
  public final LiveData<SingleEvent<SendState>> action = mutableAction;

  public final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Set when a reply page request starts and cleared in both callbacks; the callbacks observe on
   * the main thread, so all reads and writes happen there.
   */
  public boolean isLoadingMore;

  public CommentsViewModel(ReplyRepository threadRepository, CommentRepository commentRepository) {
    this.threadRepository = threadRepository;
    this.commentRepository = commentRepository;
  }

  /**
   * Puts the comment first and its reply count second, after removing shimmer rows and any earlier
   * comment and reply_count rows so that repeated loads do not stack headers. Example:
   * [comment_shimmer, reply_shimmer] becomes [comment, reply_count], and [comment, reply_count,
   * reply, reply] becomes a fresh comment and count followed by the same two replies.
   */
  public final List<CommentItem> buildListWithComment(ReviewState state, ReviewItem detail) {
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

    items.add(0, new CommentItem("comment", detail));

    CommentItem replyCountItem = new CommentItem("reply_count");
    // A null reply count is shown as 0.
    replyCountItem.setCount(detail.getReplyCount() == null ? 0 : detail.getReplyCount());
    items.add(1, replyCountItem);

    return items;
  }

  /**
   * Appends one row per reply, in the given order, after the current rows. Null replies returns
   * the state's own list rather than a copy.
   */
  public final List<CommentItem> appendReplies(ReviewState state, List<ReviewItem> replies) {
    if (state == null) return new ArrayList<>();
    if (replies == null) return state.getReplies();
    List<CommentItem> items = new ArrayList<>(state.getReplies());
    for (ReviewItem reply : replies) {
      items.add(CommentItem.fromReply(reply));
    }
    return items;
  }

  /**
   * Old error rows are removed first, so the list ends with exactly one error row.
   */
  public final List<CommentItem> buildListWithError(ReviewState state) {
    if (state == null) return new ArrayList<>();
    List<CommentItem> items = removeErrorItems(state);
    items.add(new CommentItem("error"));
    return items;
  }

  /**
   * state must be non-null here. Drops every "reply" row but keeps the comment and count rows,
   * then ends the list with one reply shimmer.
   */
  public final List<CommentItem> buildListWithReplyShimmer(ReviewState state) {
    List<CommentItem> items = removeReplies(state);
    items.add(new CommentItem("reply_shimmer"));
    return items;
  }

  /**
   * Any earlier shimmers are removed first, so repeated calls still leave exactly one of each at
   * the end.
   */
  public final List<CommentItem> buildListWithShimmers(ReviewState state) {
    List<CommentItem> items = removeShimmers(state);
    items.add(new CommentItem("comment_shimmer"));
    items.add(new CommentItem("reply_shimmer"));

    return items;
  }

  public final List<CommentItem> removeErrorItems(ReviewState state) {
    if (state == null) return new ArrayList<>();
    List<CommentItem> items = new ArrayList<>(state.getReplies());
    Iterator<CommentItem> iterator = items.iterator();
    while (iterator.hasNext()) {
      if ("error".equals(iterator.next().getType())) {
        iterator.remove();
      }
    }
    return items;
  }

  public final List<CommentItem> removeReplies(ReviewState state) {
    List<CommentItem> items = new ArrayList<>(state.getReplies());
    Iterator<CommentItem> iterator = items.iterator();
    while (iterator.hasNext()) {
      if ("reply".equals(iterator.next().getType())) {
        iterator.remove();
      }
    }
    return items;
  }

  public final List<CommentItem> removeShimmers(ReviewState state) {
    List<CommentItem> items = new ArrayList<>(state.getReplies());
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

  /**
   * Only failures are reported: an unsuccessful result and a thrown error both post threadId to
   * message, and success posts nothing.
   */
  public void setLiked(final String threadId, boolean isLiked) {
    disposables.add(commentRepository.sendCommentLike(threadId, isLiked)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> result.ifNotSuccessful(error ->
            mutableMessage.setValue(new SingleEvent<>(threadId))), throwable -> {
          throwable.printStackTrace();
          mutableMessage.setValue(new SingleEvent<>(threadId));
        }));
  }

  /**
   * With showShimmer false, the current rows stay visible while the detail loads.
   */
  public void loadComments(boolean showShimmer) {
    if (state.getValue() == null) return;
    if (showShimmer) {
      mutableState.setValue(new ReviewState.Builder(state.getValue())
          .setReplies(buildListWithShimmers(state.getValue()))
          .setLoading(new SingleEvent<>(true))
          .setFooterVisible(new SingleEvent<>(false))
          .build());
    }
    disposables.add(commentRepository.getCommentDetails(threadId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            result -> {
              result.ifSuccessful(detail -> {
                // Page -1 means paging was just reset. loadMoreReplies writes its state at once,
                // and the write below reads state.getValue() again, so that change is kept.
                if (state.getValue().getPage() == -1) {
                  loadMoreReplies();
                }
                Summary summary = Summary.of(detail);

                mutableState.setValue(new ReviewState.Builder(state.getValue())
                    .setReplies(buildListWithComment(state.getValue(), detail))
                    .setReview(new SingleEvent<>(summary))
                    .setLoading(new SingleEvent<>(false))
                    .setFooterVisible(new SingleEvent<>(false))
                    .build());
              });
              // On failure the placeholders are removed and the footer is shown; any comment rows
              // already present stay.
              result.ifNotSuccessful(error -> {
                error.printStackTrace();
                mutableState.setValue(new ReviewState.Builder(state.getValue())
                    .setReplies(removeShimmers(state.getValue()))
                    .setLoading(new SingleEvent<>(false))
                    .setFooterVisible(new SingleEvent<>(true))
                    .build());
              });
            },
            throwable -> {
              throwable.printStackTrace();
              mutableState.setValue(new ReviewState.Builder(state.getValue())
                  .setReplies(removeShimmers(state.getValue()))
                  .setLoading(new SingleEvent<>(false))
                  .setFooterVisible(new SingleEvent<>(true))
                  .build());
            }
        ));
  }

  public void loadMoreReplies() {
    // Nothing is requested after the last page, while a request is running, or without a state.
    if (state.getValue() == null || state.getValue().isEnd() || isLoadingMore) return;
    isLoadingMore = true;
    // Clears an earlier error row and hides the footer before the request, so a retry does not
    // show the old error.
    mutableState.setValue(new ReviewState.Builder(state.getValue())
        .setReplies(removeErrorItems(state.getValue()))
        .setFooterVisible(new SingleEvent<>(false))
        .build());
    // Requests the page after the current one; from the reset value -1 the first request is page
    // 0.
    disposables.add(threadRepository.fetchReplies(threadId, 1 + state.getValue().getPage())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {
          isLoadingMore = false;
          result.ifSuccessful(replies -> {
            List<CommentItem> items = appendReplies(state.getValue(), replies);
            // The page and count advance only on success. Example: count 20 plus a page of 10
            // gives 30, while an empty page sets end so the guard above stops further loads.
            mutableState.setValue(new ReviewState.Builder(state.getValue())
                .setReplies(items)
                .setPage(1 + state.getValue().getPage())
                .setFooterVisible(new SingleEvent<>(false))
                .setEnd(replies.isEmpty())
                .setCount(state.getValue().getCount() + replies.size())
                .build());
          });
          result.ifNotSuccessful(error -> {
            error.printStackTrace();
            // The error row is shown only while no replies have been counted; later page failures
            // leave the list as it is.
            if (state.getValue().getCount() <= 0) {
              mutableState.setValue(new ReviewState.Builder(state.getValue())
                  .setReplies(buildListWithError(state.getValue()))
                  .setFooterVisible(new SingleEvent<>(false))
                  .build());
            }
          });
        }, throwable -> {
          isLoadingMore = false;
          throwable.printStackTrace();
          if (state.getValue().getCount() <= 0) {
            mutableState.setValue(new ReviewState.Builder(state.getValue())
                .setReplies(buildListWithError(state.getValue()))
                .setFooterVisible(new SingleEvent<>(false))
                .build());
          }
        }));
  }

  /**
   * Swaps the reply rows for a single shimmer and resets page, end and count, then reloads without
   * the full shimmer. Because the page is -1, a successful detail load also reloads the replies
   * from page 0.
   */
  public final void showShimmerState() {
    if (state.getValue() == null) return;
    mutableState.setValue(new ReviewState.Builder(state.getValue())
        .setReplies(buildListWithReplyShimmer(state.getValue()))
        .setPage(-1)
        .setEnd(false)
        .setCount(0)
        .build());
    loadComments(false);
  }

  /**
   * source is the screen path the reply was written on.
   */
  public void postComment(String text, String source) {
    // Loading is published before the request, so observers see it even if the result arrives at
    // once.
    mutableAction.setValue(new SingleEvent<>(SendState.Loading.INSTANCE));
    disposables.add(threadRepository.sendReplyToComment(text, threadId, source)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {
          result.ifSuccessful(sent -> {
            mutableAction.setValue(new SingleEvent<>(SendState.Sent.INSTANCE));
            // After a send, the whole thread is reloaded so the new reply appears.
            showShimmerState();
          });
          result.ifNotSuccessful(error -> mutableAction.setValue(new SingleEvent<>(SendState.Failed.INSTANCE)));
        }, throwable -> {
          throwable.printStackTrace();
          mutableAction.setValue(new SingleEvent<>(SendState.Failed.INSTANCE));
        }));
  }

  public void setThreadId(String threadId) {
    this.threadId = threadId;
  }

  /**
   * Clearing disposes every pending request, so no callback writes to LiveData after the model is
   * gone.
   */
  @Override
  protected void onCleared() {
    disposables.clear();
  }
}
