/*
 * Joins GLSurfaceView.Renderer with RenderComponent, adding callback and listener registration,
 * config, state and surface getters, and boolean start and stop calls.
 */
package unnamed;

import android.opengl.GLSurfaceView;

public interface RenderEngine extends GLSurfaceView.Renderer, RenderComponent {
    void addCallback(RenderCallback callback);

    IntQuad getConfig();

    SceneView getState();

    RenderSurface getSurface();

    boolean isAttached();

    boolean isRunning();

    void setListener(RenderListener listener);

    boolean start();

    boolean stop();
}
