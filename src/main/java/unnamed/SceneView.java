/*
 * Contract for a scene drawn on a GLSurfaceView: it exposes the current Transition2 config,
 * IndexedSource input, camera, stats, render state and renderer, reports readiness, touch,
 * animation and load status as booleans, and takes setters for rotation, zoom, rendering options
 * and pause state. canApply answers for a config and input pair, and applyConfig takes a
 * SceneState with the previous config and two float values.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

public interface SceneView {

    Transition2 getConfig();
    IndexedSource getInput();
    Camera getCamera();
    Stats getStats();
    RenderState getRenderState();
    Context getContext();
    SceneRenderer getRenderer();
    GLSurfaceView getSurface();

    boolean isReady();
    boolean isActive();
    boolean isTouching();
    boolean isAnimating();
    boolean isInteractive();
    boolean isLoaded();

    boolean canApply(Transition2 config, IndexedSource input);

    void setInput(IndexedSource input);
    void setMapRotation(float rotation);
    void setZoom(float zoom);

    void setLocked(boolean locked);

    void setDebug(boolean debug);

    void setTouchEnabled(boolean enabled);
    void setSmoothing(boolean smoothing);

    void applyConfig(
        SceneState state,
        boolean async,
        Transition2 previous,
        float transition,
        float phase
    );

    void setClipping(boolean clip);
    void setScale(float graphicSize);
    void setQuality(int quality);
    void setSceneMode(int mode);
    void setOverlayAlpha(float alpha);

    void setPaused(boolean paused);
    void setShadowed(boolean shadowed);
    void setLoaded(boolean loaded);

    boolean setFlag(boolean force);
}
