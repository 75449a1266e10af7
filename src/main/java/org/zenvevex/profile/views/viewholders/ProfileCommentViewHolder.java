package org.zenvevex.profile.views.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.profile.model.ProfileCommentItem;
import org.zenvevex.profile.views.adapters.CommentPhotosAdapter;

/**
 * One comment of the profile's comments tab: author avatar, place, date, rating, text, likes,
 * replies and a horizontal strip of its photos. Clicks report the adapter position.
 */
public class ProfileCommentViewHolder extends CommentViewHolder {
    public final ImageView avatar;
    public final TextView placeName;
    public final TextView date;
    public final RatingBar rate;
    public final TextView text;
    public final ImageView likeButton;
    public final TextView likeCount;
    public final TextView replies;
    public final RecyclerView photos;

    public ProfileCommentViewHolder(@NonNull View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.commentAvatar);
        placeName = itemView.findViewById(R.id.commentPlaceName);
        date = itemView.findViewById(R.id.commentDate);
        rate = itemView.findViewById(R.id.commentRate);
        text = itemView.findViewById(R.id.commentText);
        likeButton = itemView.findViewById(R.id.commentLike);
        likeCount = itemView.findViewById(R.id.commentLikeCount);
        replies = itemView.findViewById(R.id.commentReplies);
        photos = itemView.findViewById(R.id.commentPhotos);
        photos.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * The place title hands its name and hash id with the coordinates to the place listener. A
     * like click asks for the opposite of the current state.
     */
    @Override
    public void bind(ProfileCommentItem item, PoiClickInterface poiClickInterface, CommentLikeInterface commentLikeInterface,
                     CommentClickInterface commentClickInterface, ReplyClickInterface replyClickInterface,
                     PhotoClickInterface photoClickInterface, AvatarClickInterface avatarClickInterface, AddCommentInterface addCommentInterface) {
        Glide.with(itemView.getContext()).load(item.getAvatarUrl()).placeholder(R.drawable.placeholder).into(avatar);
        avatar.setOnClickListener(v -> avatarClickInterface.onClick());

        placeName.setText(item.getPlaceName());
        placeName.setOnClickListener(v -> poiClickInterface.onPoiTitleClicked(item.getPlaceName(), item.getPlaceHashId(),
                item.getLatitude(), item.getLongitude()));
        date.setText(item.getDate());
        rate.setVisibility(item.getRate() > 0 ? View.VISIBLE : View.GONE);
        rate.setRating(item.getRate());
        text.setText(item.getComment());
        itemView.setOnClickListener(v -> commentClickInterface.onClick(getAdapterPosition()));

        likeCount.setText(String.valueOf(item.getLikeCount()));
        likeButton.setImageResource(item.isLiked() ? R.drawable.ic_like_filled : R.drawable.ic_like);
        likeButton.setOnClickListener(v -> commentLikeInterface.onLikeClicked(item.getUuid(), !item.isLiked()));

        replies.setVisibility(item.getReplyCount() > 0 ? View.VISIBLE : View.GONE);
        replies.setText(String.valueOf(item.getReplyCount()));
        replies.setOnClickListener(v -> replyClickInterface.onClick(getAdapterPosition(), 1));

        boolean hasPhotos = item.getPhotos() != null && !item.getPhotos().isEmpty();
        photos.setVisibility(hasPhotos ? View.VISIBLE : View.GONE);
        photos.setAdapter(hasPhotos ? new CommentPhotosAdapter(item.getPhotos(),
                index -> photoClickInterface.onPhotoClickListener(item.getPhotos().get(index).getUuid())) : null);
    }
}
