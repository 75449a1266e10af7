/*
 * RecyclerView list adapter for comment items. It delegates view types and holder creation to a
 * factory and gives every bound holder the same seven listeners. submitComments builds the shown
 * list in a fixed order: an optional add-comment-button item, then the comments, then dividers
 * between neighbours, then optional empty items at both ends. F hands each holder one shared click
 * subject and G calls its detach; emitType also pushes type strings into that subject.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import org.zenvevex.profile.views.viewholders.CommentViewHolder;
import io.reactivex.subjects.PublishSubject;

public class CommentListAdapter extends androidx.recyclerview.widget.p<CommentItem, CommentViewHolder> {
  public final CommentViewHolderFactory viewHolderFactory;
  /**
   * Created in the constructor and shared by every holder, so one subscriber sees events from all
   * of them and from emitType.
   */
  public final PublishSubject<String> clickSubject;
  public final CommentViewHolder.OnReportListener reportListener;
  public final CommentViewHolder.OnLikeListener likeListener;
  public final CommentViewHolder.OnDeleteListener deleteListener;
  public final CommentViewHolder.OnReplyListener replyListener;
  public final CommentViewHolder.OnEditListener editListener;
  public final CommentViewHolder.OnMoreListener moreListener;
  public final CommentViewHolder.OnAddListener addListener;

  public CommentListAdapter(CommentViewHolder.OnReplyListener replyListener, CommentViewHolder.OnLikeListener likeListener, CommentViewHolder.OnReportListener reportListener, CommentViewHolder.OnEditListener editListener, CommentViewHolder.OnDeleteListener deleteListener, CommentViewHolder.OnMoreListener moreListener, CommentViewHolder.OnAddListener addListener) {
    super(new CommentDiffCallback());
    this.viewHolderFactory = new CommentViewHolderFactory();
    this.clickSubject = PublishSubject.create();
    this.replyListener = replyListener;
    this.likeListener = likeListener;
    this.reportListener = reportListener;
    this.editListener = editListener;
    this.deleteListener = deleteListener;
      this.moreListener = moreListener;
    this.addListener = addListener;
  }

  @Override
  public int l(int i) {
    CommentItem item = N(i);
    return viewHolderFactory.getViewType(item);
  }

  @Override
  public CommentViewHolder C(ViewGroup viewGroup, int i) {
    return viewHolderFactory.create(i, viewGroup);
  }

  @Override
  public void A(CommentViewHolder serverCardViewHolder, int i) {
    serverCardViewHolder.bind(N(i), replyListener, likeListener, reportListener, editListener, deleteListener, moreListener, addListener);
  }

  @Override
  public void F(CommentViewHolder holder) {
    super.F(holder);
    holder.attach(clickSubject);
  }

  @Override
  public void G(CommentViewHolder holder) {
    super.G(holder);
    holder.detach();
  }

  /**
   * Example with two comments and all flags true: [empty, button, c1, divider, c2, empty]. No
   * divider sits next to the button, and the empty items come last so they never get dividers.
   */
  public void submitComments(List<CommentItem> list, boolean includeHeader, boolean showDividers, boolean hasHeaderModel) {
    if (list == null) {
      // A null list is passed on as null and skips every wrapping step.
      super.P(null);
      return;
    }
    List<CommentItem> command = new ArrayList<>();
    if (hasHeaderModel) {
      command.add(new CommentItem("add-comment-button"));
    }
    command.addAll(list);
    if (showDividers) {
      command = addDividers(command);
    }
    super.P(includeHeader ? wrapWithEmpty(command) : command);
  }

  // Puts a divider between neighbouring items, except next to the add-comment button.
  public final List<CommentItem> addDividers(List<CommentItem> list) {
    if (list == null) return null;
    List<CommentItem> newList = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      newList.add(list.get(i));
      if (i != list.size() - 1) {
        String currentViewType = list.get(i).getType();
        String nextViewType = list.get(i + 1).getType();
        // continue skips only the divider; the current item has already been added.
        if ("add-comment-button".equals(currentViewType) || "add-comment-button".equals(nextViewType)) continue;
        newList.add(new CommentItem("divider"));
      }
    }
    return newList;
  }

  /**
   * Adds one "empty" item at each end, so [a] becomes [empty, a, empty].
   */
  public final List<CommentItem> wrapWithEmpty(List<CommentItem> list) {
    if (list == null) return null;
    List<CommentItem> newList = new ArrayList<>();
      newList.add(new CommentItem("empty"));
    newList.addAll(list);
      newList.add(new CommentItem("empty"));
    return newList;
  }

  public void emitType(String type) {
    if (clickSubject == null) return;
    clickSubject.onNext(type);
  }
}
