package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.belrotro.infobox.utils.ui.AwesomeRatingBar;

/**
 * The list of the review details screen: the review itself and, below it, the reply it got. Taps
 * go back to the screen through the callbacks; the rows only draw the review they are given.
 */
public class ReviewDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_REVIEW = 0;
    public static final int TYPE_REPLY = 1;

    public final Consumer<String> onReportPhoto;
    public final Consumer<Pair<String, Boolean>> onRateReply;
    public final Consumer<String> onShare;
    public final View.OnClickListener onAuthorClick;
    public final View.OnClickListener onReplyClick;
    public final View.OnClickListener onRepliesClick;
    public final Consumer<Boolean> onLikeClick;
    public final Consumer<String> onLinkClick;
    public final View.OnClickListener onMoreClick;
    public final boolean darkMode;
    public ReviewMapper review;
    public boolean shareable;

    public ReviewDetailsAdapter(Consumer<String> onReportPhoto, Consumer<Pair<String, Boolean>> onRateReply,
                                Consumer<String> onShare, View.OnClickListener onAuthorClick,
                                View.OnClickListener onReplyClick, View.OnClickListener onRepliesClick,
                                Consumer<Boolean> onLikeClick, Consumer<String> onLinkClick,
                                View.OnClickListener onMoreClick, ReviewMapper review, boolean darkMode,
                                boolean shareable) {
        this.onReportPhoto = onReportPhoto;
        this.onRateReply = onRateReply;
        this.onShare = onShare;
        this.onAuthorClick = onAuthorClick;
        this.onReplyClick = onReplyClick;
        this.onRepliesClick = onRepliesClick;
        this.onLikeClick = onLikeClick;
        this.onLinkClick = onLinkClick;
        this.onMoreClick = onMoreClick;
        this.review = review;
        this.darkMode = darkMode;
        this.shareable = shareable;
    }

    public void setReview(ReviewMapper review) {
        this.review = review;
        notifyDataSetChanged();
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
        notifyItemChanged(0);
    }

    /**
     * The server took the like of the item with this uuid (the reply): its like flag and count
     * are flipped and its row redrawn.
     */
    public void updateItem(String uuid) {
        if (review == null || review.getReply() == null || uuid == null
                || !uuid.equals(review.getReply().getUuid())) {
            return;
        }
        ReviewMapper reply = review.getReply();
        reply.setLikeCount(reply.getLikeCount() + (reply.isLiked() ? -1 : 1));
        reply.setLiked(!reply.isLiked());
        notifyItemChanged(1);
    }

    @Override
    public int getItemCount() {
        if (review == null) {
            return 0;
        }
        return review.getReply() == null ? 1 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_REVIEW : TYPE_REPLY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_REVIEW) {
            return new ReviewHolder(inflater.inflate(R.layout.item_review_details, parent, false));
        }
        return new ReplyHolder(inflater.inflate(R.layout.item_review_details_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReviewHolder) {
            ((ReviewHolder) holder).bind(review);
        } else {
            ((ReplyHolder) holder).bind(review.getReply());
        }
    }

    public final int textColor(Context context) {
        return ContextCompat.getColor(context, darkMode ? AppColors.o0 : AppColors.d);
    }

    /**
     * Shows the html text with its links sent to onLinkClick instead of opening a browser.
     */
    public final void bindText(TextView view, String html) {
        if (html == null || html.trim().isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            final String url = span.getURL();
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    onLinkClick.accept(url);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setTextColor(textColor(view.getContext()));
    }

    public static void bindAvatar(ImageView view, String url) {
        Glide.with(view.getContext())
                .load(url)
                .placeholder(R.drawable.avatar_placeholder)
                .error(R.drawable.avatar_placeholder)
                .into(view);
    }

    public static void bindLike(ImageView icon, TextView count, ReviewMapper item) {
        icon.setImageResource(item.isLiked() ? R.drawable.ic_like_filled : R.drawable.ic_like_outline);
        count.setText(String.valueOf(item.getLikeCount()));
    }

    /** The review: author, stars, date, text, photos and its actions. */
    public class ReviewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView author;
        public final AwesomeRatingBar ratingBar;
        public final TextView date;
        public final TextView text;
        public final LinearLayout photos;
        public final ImageView likeIcon;
        public final TextView likeCount;
        public final View replyButton;
        public final TextView repliesText;
        public final ImageView shareButton;
        public final View moreButton;

        public ReviewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.review_avatar);
            author = itemView.findViewById(R.id.comment_author);
            ratingBar = itemView.findViewById(R.id.comment_rating_bar);
            date = itemView.findViewById(R.id.comment_date);
            text = itemView.findViewById(R.id.comment_text);
            photos = itemView.findViewById(R.id.comment_photos);
            likeIcon = itemView.findViewById(R.id.review_like_icon);
            likeCount = itemView.findViewById(R.id.review_like_text);
            replyButton = itemView.findViewById(R.id.comment_reply_container);
            repliesText = itemView.findViewById(R.id.comment_reply_text);
            shareButton = itemView.findViewById(R.id.comment_share);
            moreButton = itemView.findViewById(R.id.review_report_container);
        }

        public void bind(ReviewMapper item) {
            Context context = itemView.getContext();
            bindAvatar(avatar, item.getAvatarUrl());
            author.setText(item.getAuthorName());
            author.setTextColor(textColor(context));
            avatar.setOnClickListener(onAuthorClick);
            author.setOnClickListener(onAuthorClick);

            // A reply-less rating of zero (or a review without stars) hides the bar.
            if (item.getRating() > 0) {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating((int) item.getRating());
            } else {
                ratingBar.setVisibility(View.GONE);
            }
            date.setText(item.getDate());
            bindText(text, item.getComment());

            photos.removeAllViews();
            if (item.getPhotos() != null) {
                for (ReviewMapper.Photo photo : item.getPhotos()) {
                    ImageView image = (ImageView) LayoutInflater.from(context)
                            .inflate(R.layout.item_review_details_photo, photos, false);
                    Glide.with(context).load(photo.getUrl()).into(image);
                    // A long press reports the photo.
                    image.setOnLongClickListener(v -> {
                        onReportPhoto.accept(photo.getUuid());
                        return true;
                    });
                    photos.addView(image);
                }
            }
            photos.setVisibility(photos.getChildCount() == 0 ? View.GONE : View.VISIBLE);

            bindLike(likeIcon, likeCount, item);
            likeIcon.setOnClickListener(v -> onLikeClick.accept(!item.isLiked()));
            replyButton.setOnClickListener(onReplyClick);
            if (item.getReplyCount() > 0) {
                repliesText.setVisibility(View.VISIBLE);
                repliesText.setText(context.getString(R.string.review_replies_count, item.getReplyCount()));
                repliesText.setOnClickListener(onRepliesClick);
            } else {
                repliesText.setVisibility(View.GONE);
            }
            shareButton.setVisibility(shareable ? View.VISIBLE : View.GONE);
            shareButton.setOnClickListener(v -> onShare.accept(item.getComment()));
            moreButton.setOnClickListener(onMoreClick);
        }
    }

    /** The reply the review got, with its own like. */
    public class ReplyHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView author;
        public final TextView text;
        public final ImageView likeIcon;
        public final TextView likeCount;

        public ReplyHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.comment_reply_avatar);
            author = itemView.findViewById(R.id.reply_comment_author);
            text = itemView.findViewById(R.id.reply_comment_text);
            likeIcon = itemView.findViewById(R.id.review_like_icon);
            likeCount = itemView.findViewById(R.id.review_like_text);
        }

        public void bind(ReviewMapper reply) {
            bindAvatar(avatar, reply.getAvatarUrl());
            author.setText(reply.getAuthorName());
            author.setTextColor(textColor(itemView.getContext()));
            bindText(text, reply.getComment());
            bindLike(likeIcon, likeCount, reply);
            // The new state is drawn once the server takes it, through updateItem.
            likeIcon.setOnClickListener(v -> onRateReply.accept(new Pair<>(reply.getUuid(), !reply.isLiked())));
        }
    }
}
