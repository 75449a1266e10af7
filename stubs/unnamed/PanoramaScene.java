package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the panorama viewer's spherical scene (outside code that no registry serves). It
 * keeps its camera, markers and texture and draws nothing; a texture set on it counts as loaded at
 * once, so its listener hears of it.
 */
public class PanoramaScene {
    public final PanoramaCamera camera = new PanoramaCamera();
    public final List<PanoramaMarker> markers = new ArrayList<>();
    public ImageTexture texture;

    public PanoramaCamera getCamera() { return camera; }
    public void clearMarkers() { markers.clear(); }
    public void addMarker(PanoramaMarker marker) { markers.add(marker); }

    public void setTexture(ImageTexture texture) {
        this.texture = texture;
        if (texture.listener != null) texture.listener.onTextureChanged(texture);
    }
}
