/*
 * Builds a CameraConfigInfo for a search node. It takes the target and tilt from the node, uses
 * the caller's zoom, negates the bearing to get the rotation, asks Settings3 whether movement is
 * animated and MarkerHelper whether to follow the user marker. The mode is always FollowMarker.
 */
package unnamed;

public final class ResultItemFactory {
    public final Settings3 settings;
    public final MarkerHelper helper;

    public ResultItemFactory(Settings3 settings, MarkerHelper helper) {
        this.settings = settings;
        this.helper = helper;
    }

    public final CameraConfigInfo createItem(
            SearchNode node,
            Coordinate4326 user,
            Float zoom,
            LocationState infoState,
            boolean shouldAnimate,
            boolean shouldRotate
    ) {
        Number rotationNumber = node.getBearing();
        // The bearing is negated, so 30 becomes -30; a null bearing stays null.
        Float rotation = (rotationNumber != null) ? -(rotationNumber.floatValue()) : null;
        // With no user, the center is null and Settings3 decides animation without a user
        // location.
        Coordinate4326 center = (user != null) ? user.getLocation() : null;
        boolean movementAnimation = settings.isMovementAnimated(shouldRotate, shouldAnimate, center, node.getTarget());
        boolean followUserMarker = helper.shouldFollowUserMarker(infoState);
        // Rotation is on when requested, or when neither following the marker nor animating; so
        // shouldRotate false, follow false and animate false give true, while follow true gives
        // false.
        boolean shouldRotateFinal = shouldRotate || (!followUserMarker && !shouldAnimate);
        return new CameraConfigInfo(
                node.getTarget(),
                zoom,
                rotation,
                node.getTilt(),
                movementAnimation,
                shouldRotateFinal,
                MarkerMode.FollowMarker
        );
    }
}
