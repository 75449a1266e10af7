package unnamed;

/**
 * STAND-IN for the panorama viewer's image texture (outside code that no registry serves): an
 * image with the listener told when the scene has loaded it or failed to.
 */
public class ImageTexture extends GLTexture {
    public final PanoramaEventListener listener;

    public ImageTexture(RouteUpdate image, PanoramaEventListener listener) {
        super(image);
        this.listener = listener;
    }
}
