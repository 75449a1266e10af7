package unnamed;

import android.content.Context;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.views.utils.ProfileSource;

/**
 * Process-wide holder through which the explore module opens screens of the app: a user's
 * profile, a review, the add-photo flow and the likers of a photo. The application hands the
 * openers over in route; {@link #enabled} stays false until then.
 */
public final class ProfileRouter {

    /** Opens the profile of a user, as seen from the given viewer screen. */
    public interface ProfileOpener {
        void open(long userId, String viewer);
    }

    /** Opens a review. */
    public interface ReviewOpener {
        void open(ReviewRef reference);
    }

    /** Opens the add-photo flow from the given source. */
    public interface AddPhotoOpener {
        void open(Context context, String source);
    }

    /** Opens the likers of a photo. */
    public interface LikersOpener {
        void open(String reviewId);
    }

    /** Tells whether the device is offline. */
    public interface OfflineCheck {
        boolean isOffline();
    }

    public static volatile boolean enabled;
    public static Context appContext;
    public static ProfileOpener profileOpener;
    public static ReviewOpener reviewOpener;
    public static SimpleHandler handler;
    public static AddPhotoOpener addPhotoOpener;
    public static LikersOpener likersOpener;
    public static OfflineCheck offlineCheck;

    private ProfileRouter() {
    }

    /**
     * Keeps the openers and marks the router enabled. A later call replaces them all.
     */
    public static void route(Context context, ProfileOpener profile, ReviewOpener review, SimpleHandler simpleHandler,
                             AddPhotoOpener addPhoto, LikersOpener likers, OfflineCheck offline) {
        appContext = context;
        profileOpener = profile;
        reviewOpener = review;
        handler = simpleHandler;
        addPhotoOpener = addPhoto;
        likersOpener = likers;
        offlineCheck = offline;
        // Explore's screens open profiles, reviews, the add-photo flow and likers through these.
        Explore.profileViewerInterface = new Explore.ProfileViewerInterface() {
            @Override
            public void openProfileActivity(long userId) {
                profile.open(userId, ProfileSource.PHOTO_VIEWER_SOURCE);
            }

            @Override
            public void openProfileActivity(long userId, String source) {
                profile.open(userId, source);
            }
        };
        Explore.reviewActivityViewerInterface = entity -> review.open(new ReviewRef(entity.getCommentUuid()));
        Explore.addPhotoViewerInterface = addPhoto::open;
        Explore.photoLikersViewer = likers::open;
        enabled = true;
    }
}
