package unnamed;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.infobox.model.responses.ReviewItem;

/**
 * The rows of the replies screen (see CommentItem for the row types). A like is drawn at once and
 * taken back through setReplyTarget when the server refuses it.
 */
public class RepliesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_REPLY_COUNT = 1;
    public static final int TYPE_SHIMMER = 2;
    public static final int TYPE_ERROR = 3;

    /** A link in a review or reply was tapped. */
    public interface LinkListener {
        void onLinkClick(String link, String commentUuid, String authorUuid);
    }

    /** The menu anchor of a row was tapped. */
    public interface MenuListener {
        void onMenuClick(View anchor, String commentUuid, String authorName);
    }

    public final Runnable onRetry;
    public final Consumer<Long> onProfileClick;
    public final ReplyActions.Callbacks actions;
    public final LinkListener onLinkClick;
    public final MenuListener onMenuClick;
    public List<CommentItem> items = new ArrayList<>();

    public RepliesAdapter(Runnable onRetry, Consumer<Long> onProfileClick, ReplyActions.Callbacks actions,
                          LinkListener onLinkClick, MenuListener onMenuClick) {
        this.onRetry = onRetry;
        this.onProfileClick = onProfileClick;
        this.actions = actions;
        this.onLinkClick = onLinkClick;
        this.onMenuClick = onMenuClick;
    }

    public void setReplies(List<CommentItem> replies) {
        items = replies;
        notifyDataSetChanged();
    }

    /**
     * The like of the row with this uuid did not go through: it is drawn back as it was.
     */
    public void setReplyTarget(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            ReviewItem review = items.get(i).getReview();
            if (review != null && uuid != null && uuid.equals(review.getUuid())) {
                flipLike(review);
                notifyItemChanged(i);
            }
        }
    }

    public static void flipLike(ReviewItem review) {
        review.setLikeCount(review.getLikeCount() + (review.isLikedByMe() ? -1 : 1));
        review.setLikedByMe(!review.isLikedByMe());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        switch (items.get(position).getType()) {
            case "reply_count":
                return TYPE_REPLY_COUNT;
            case "comment_shimmer":
            case "reply_shimmer":
                return TYPE_SHIMMER;
            case "error":
                return TYPE_ERROR;
            default:
                return TYPE_COMMENT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_REPLY_COUNT:
                return new CountHolder(inflater.inflate(R.layout.item_reply_count, parent, false));
            case TYPE_SHIMMER:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_reply_shimmer, parent, false)) {
                };
            case TYPE_ERROR:
                return new ErrorHolder(inflater.inflate(R.layout.item_reply_error, parent, false));
            default:
                return new CommentHolder(inflater.inflate(R.layout.item_reply, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentItem item = items.get(position);
        if (holder instanceof CommentHolder) {
            ((CommentHolder) holder).bind(item.getReview());
        } else if (holder instanceof CountHolder) {
            ((CountHolder) holder).bind(item.getCount());
        } else if (holder instanceof ErrorHolder) {
            ((ErrorHolder) holder).bind();
        }
    }

    /** The review or one reply: author, date, text and like. */
    public class CommentHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView author;
        public final TextView date;
        public final TextView text;
        public final ImageView likeIcon;
        public final TextView likeCount;
        public final View menuAnchor;

        public CommentHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.review_avatar);
            author = itemView.findViewById(R.id.comment_author);
            date = itemView.findViewById(R.id.comment_date);
            text = itemView.findViewById(R.id.comment_text);
            likeIcon = itemView.findViewById(R.id.review_like_icon);
            likeCount = itemView.findViewById(R.id.review_like_text);
            menuAnchor = itemView.findViewById(R.id.review_report_container);
        }

        public void bind(ReviewItem review) {
            if (review == null) {
                return;
            }
            Long authorId = review.getAuthor() == null ? null : review.getAuthor().getPlayerId();
            String authorName = review.getAuthor() == null ? null : review.getAuthor().getName();
            Glide.with(itemView.getContext())
                    .load(review.getAuthor() == null ? null : review.getAuthor().getAvatarUrl())
                    .placeholder(R.drawable.avatar_placeholder)
                    .error(R.drawable.avatar_placeholder)
                    .into(avatar);
            author.setText(authorName);
            avatar.setOnClickListener(v -> onProfileClick.accept(authorId));
            author.setOnClickListener(v -> onProfileClick.accept(authorId));
            date.setText(review.getDate());
            bindText(review, authorId);

            likeIcon.setImageResource(review.isLikedByMe() ? R.drawable.ic_like_filled : R.drawable.ic_like_outline);
            likeCount.setText(String.valueOf(review.getLikeCount()));
            likeIcon.setOnClickListener(v -> {
                flipLike(review);
                notifyItemChanged(getBindingAdapterPosition());
                actions.onLikeChanged(review.getUuid(), review.isLikedByMe());
            });

            // The user's own review or reply has nothing to report.
            menuAnchor.setVisibility(review.isMyComment() ? View.GONE : View.VISIBLE);
            menuAnchor.setOnClickListener(v -> onMenuClick.onMenuClick(menuAnchor, review.getUuid(), authorName));
        }

        /**
         * The html text, with its links sent to onLinkClick instead of a browser.
         */
        public void bindText(ReviewItem review, Long authorId) {
            if (review.getComment() == null || review.getComment().trim().isEmpty()) {
                text.setVisibility(View.GONE);
                return;
            }
            text.setVisibility(View.VISIBLE);
            SpannableStringBuilder body = new SpannableStringBuilder(Html.fromHtml(review.getComment()));
            for (URLSpan span : body.getSpans(0, body.length(), URLSpan.class)) {
                final String url = span.getURL();
                int start = body.getSpanStart(span);
                int end = body.getSpanEnd(span);
                body.removeSpan(span);
                body.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        onLinkClick.onLinkClick(url, review.getUuid(), authorId == null ? "" : String.valueOf(authorId));
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text.setText(body);
            text.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /** How many replies the review has. */
    public static class CountHolder extends RecyclerView.ViewHolder {
        public final TextView count;

        public CountHolder(View itemView) {
            super(itemView);
            count = itemView.findViewById(R.id.comment_reply_text);
        }

        public void bind(int replies) {
            count.setText(itemView.getContext().getString(R.string.review_replies_count, replies));
        }
    }

    /** The replies could not be loaded: a tap tries again. */
    public class ErrorHolder extends RecyclerView.ViewHolder {
        public final TextView retry;

        public ErrorHolder(View itemView) {
            super(itemView);
            retry = itemView.findViewById(R.id.reload_text);
        }

        public void bind() {
            retry.setOnClickListener(v -> onRetry.run());
        }
    }
}
