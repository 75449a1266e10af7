package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.zenvevex.belrotro.photoviewer.models.ReviewData;
import org.zenvevex.profile.model.ProfileCommentItem;

/**
 * A review as the review screen shows it, passed to that screen in its intent. The static
 * factories build one from what another module holds; a review built from a uuid alone is
 * filled in when the screen loads it.
 */
public final class ReviewMapper implements Parcelable {
    public String uuid;
    public User user;
    public ShareInfo shareInfo;
    public boolean liked;
    public int likeCount;
    public boolean owner;
    public List<Photo> photos;
    public ReviewMapper reply;
    public String authorName;
    public String avatarUrl;
    public double rating;
    public String comment;
    public String date;
    public int replyCount;

    public ReviewMapper(String uuid) {
        this.uuid = uuid;
    }

    public ReviewMapper(Parcel in) {
        uuid = in.readString();
        user = in.readParcelable(User.class.getClassLoader());
        shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        liked = in.readInt() != 0;
        likeCount = in.readInt();
        owner = in.readInt() != 0;
        photos = in.createTypedArrayList(Photo.CREATOR);
        reply = in.readParcelable(ReviewMapper.class.getClassLoader());
        authorName = in.readString();
        avatarUrl = in.readString();
        rating = in.readDouble();
        comment = in.readString();
        date = in.readString();
        replyCount = in.readInt();
    }

    /** The review a profile spotlight item stands for: its identifier is the review's uuid. */
    public static ReviewMapper fromSpotlight(SpotlightModel item) {
        return new ReviewMapper(item.getIdentifier());
    }

    public static ReviewMapper fromReviewRef(ReviewRef reference) {
        return new ReviewMapper(reference.getUuid());
    }

    /** The review a profile comment stands for: the comment's uuid is the review's. */
    public static ReviewMapper fromComment(ProfileCommentItem comment) {
        return new ReviewMapper(comment.getUuid());
    }

    /** The review a photo in the photo viewer was posted with. */
    public static ReviewMapper fromReview(ReviewData review) {
        return new ReviewMapper(review.getUuid());
    }

    public String getUuid() {
        return uuid;
    }

    public User getUser() {
        return user;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /** Whether the review is the current user's own. */
    public boolean isOwner() {
        return owner;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public ReviewMapper getReply() {
        return reply;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /** The stars the author gave, 0 for a reply or an unrated review. */
    public double getRating() {
        return rating;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public int getReplyCount() {
        return replyCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(shareInfo, flags);
        dest.writeInt(liked ? 1 : 0);
        dest.writeInt(likeCount);
        dest.writeInt(owner ? 1 : 0);
        dest.writeTypedList(photos);
        dest.writeParcelable(reply, flags);
        dest.writeString(authorName);
        dest.writeString(avatarUrl);
        dest.writeDouble(rating);
        dest.writeString(comment);
        dest.writeString(date);
        dest.writeInt(replyCount);
    }

    public static final Creator<ReviewMapper> CREATOR = new Creator<ReviewMapper>() {
        @Override
        public ReviewMapper createFromParcel(Parcel in) {
            return new ReviewMapper(in);
        }

        @Override
        public ReviewMapper[] newArray(int size) {
            return new ReviewMapper[size];
        }
    };

    /** The author of a review. */
    public static final class User implements Parcelable {
        public final long id;

        public User(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
        }

        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in.readLong());
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };
    }

    /** The link a review is shared with. */
    public static final class ShareInfo implements Parcelable {
        public final String url;

        public ShareInfo(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
            @Override
            public ShareInfo createFromParcel(Parcel in) {
                return new ShareInfo(in.readString());
            }

            @Override
            public ShareInfo[] newArray(int size) {
                return new ShareInfo[size];
            }
        };
    }

    /** A photo attached to a review. */
    public static final class Photo implements Parcelable {
        public final String uuid;
        public final String url;

        public Photo(String uuid) {
            this(uuid, null);
        }

        public Photo(String uuid, String url) {
            this.uuid = uuid;
            this.url = url;
        }

        public String getUuid() {
            return uuid;
        }

        /** The image shown in the review's photo strip. */
        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uuid);
            dest.writeString(url);
        }

        public static final Creator<Photo> CREATOR = new Creator<Photo>() {
            @Override
            public Photo createFromParcel(Parcel in) {
                return new Photo(in.readString(), in.readString());
            }

            @Override
            public Photo[] newArray(int size) {
                return new Photo[size];
            }
        };
    }
}
