package unnamed;

/**
 * STAND-IN for the panorama viewer's OpenGL texture (outside code that no registry serves): it
 * holds the image it was made from; nothing is uploaded.
 */
public class GLTexture {
    public final RouteUpdate image;

    public GLTexture(RouteUpdate image) {
        this.image = image;
    }
}
