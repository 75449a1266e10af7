package org.zenvevex.profile.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.profile.model.ProfileCommentItem;
import org.zenvevex.profile.views.viewholders.AddCommentViewHolder;
import org.zenvevex.profile.views.viewholders.CommentViewHolder;
import org.zenvevex.profile.views.viewholders.ProfileCommentViewHolder;

/**
 * The comments of the profile's comments tab, optionally under an add-comment row, narrowed by
 * the last filter text. Positions handed to the click listeners are indexes in getCurrentList.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentViewHolder> {
    private static final int TYPE_ADD_COMMENT = 0;
    private static final int TYPE_COMMENT = 1;

    private final CommentViewHolder.PoiClickInterface poiClickInterface;
    private final CommentViewHolder.CommentLikeInterface commentLikeInterface;
    private final CommentViewHolder.CommentClickInterface commentClickInterface;
    private final CommentViewHolder.ReplyClickInterface replyClickInterface;
    private final CommentViewHolder.PhotoClickInterface photoClickInterface;
    private final CommentViewHolder.AvatarClickInterface avatarClickInterface;
    private final CommentViewHolder.AddCommentInterface addCommentInterface;

    private List<ProfileCommentItem> comments = new ArrayList<>();
    private final List<ProfileCommentItem> shown = new ArrayList<>();
    private String query = "";
    private boolean showPlace = true;
    private boolean showPhotos = true;
    private boolean showAddComment;

    public CommentsAdapter(CommentViewHolder.PoiClickInterface poiClickInterface,
                           CommentViewHolder.CommentLikeInterface commentLikeInterface,
                           CommentViewHolder.CommentClickInterface commentClickInterface,
                           CommentViewHolder.ReplyClickInterface replyClickInterface,
                           CommentViewHolder.PhotoClickInterface photoClickInterface,
                           CommentViewHolder.AvatarClickInterface avatarClickInterface,
                           CommentViewHolder.AddCommentInterface addCommentInterface) {
        this.poiClickInterface = poiClickInterface;
        this.commentLikeInterface = commentLikeInterface;
        this.commentClickInterface = commentClickInterface;
        this.replyClickInterface = replyClickInterface;
        this.photoClickInterface = photoClickInterface;
        this.avatarClickInterface = avatarClickInterface;
        this.addCommentInterface = addCommentInterface;
    }

    /**
     * Replaces the list. showPlace and showPhotos show each comment's place title and photo
     * strip; showAddComment puts the add-comment row on top.
     */
    public void submitComments(List<ProfileCommentItem> comments, boolean showPlace, boolean showPhotos, boolean showAddComment) {
        this.comments = comments == null ? new ArrayList<>() : comments;
        this.showPlace = showPlace;
        this.showPhotos = showPhotos;
        this.showAddComment = showAddComment;
        applyFilter();
    }

    /**
     * Keeps the comments whose text or place name holds the query, ignoring case; an empty or
     * null query keeps them all.
     */
    public void filter(String query) {
        this.query = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        applyFilter();
    }

    private void applyFilter() {
        shown.clear();
        for (ProfileCommentItem comment : comments) {
            if (query.isEmpty() || contains(comment.getComment()) || contains(comment.getPlaceName())) {
                shown.add(comment);
            }
        }
        notifyDataSetChanged();
    }

    private boolean contains(String text) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }

    public List<ProfileCommentItem> getCurrentList() {
        return shown;
    }

    private int offset() {
        return showAddComment ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return showAddComment && position == 0 ? TYPE_ADD_COMMENT : TYPE_COMMENT;
    }

    @Override
    public int getItemCount() {
        return shown.size() + offset();
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD_COMMENT) {
            return new AddCommentViewHolder(inflater.inflate(R.layout.item_profile_add_comment, parent, false));
        }
        return new ProfileCommentViewHolder(inflater.inflate(R.layout.item_profile_comment, parent, false));
    }

    /**
     * Comment clicks arrive with adapter positions, which are turned into list indexes here.
     */
    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        if (holder instanceof AddCommentViewHolder) {
            holder.bind(null, null, null, null, null, null, null, addCommentInterface);
            return;
        }
        holder.bind(shown.get(position - offset()),
                poiClickInterface,
                commentLikeInterface,
                adapterPosition -> commentClickInterface.onClick(adapterPosition - offset()),
                (adapterPosition, replyIndex) -> replyClickInterface.onClick(adapterPosition - offset(), replyIndex),
                photoClickInterface,
                avatarClickInterface,
                addCommentInterface);
        ProfileCommentViewHolder commentHolder = (ProfileCommentViewHolder) holder;
        commentHolder.placeName.setVisibility(showPlace ? android.view.View.VISIBLE : android.view.View.GONE);
        if (!showPhotos) {
            commentHolder.photos.setVisibility(android.view.View.GONE);
        }
    }
}
