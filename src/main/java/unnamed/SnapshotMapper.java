/*
 * Copies the icon, background color and text from a MotionInfo into a badge view entity. It also
 * copies the badge's title and action, which become null when there is no badge.
 */
package unnamed;

public final class SnapshotMapper {
    public static final PhotoViewerBadgeViewEntity toSnapshot(MotionInfo motionInfo) {
        MotionInfo.Badge badge;
        MotionInfo.Badge badge2;
        return new PhotoViewerBadgeViewEntity(motionInfo.getIcon(), motionInfo.getBackgroundColor(), motionInfo.getText(),
                (badge = motionInfo.getBadge()) != null ? badge.getTitle() : null,
                (badge2 = motionInfo.getBadge()) != null ? badge2.getAction() : null);
    }
}
