package unnamed;

/**
 * STAND-IN for the panorama viewer's texture listener (outside code that no registry serves).
 */
public interface PanoramaEventListener {
    void onTextureChanged(GLTexture texture);

    void onError(Throwable throwable);
}
