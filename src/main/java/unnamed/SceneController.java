/*
 * Combines SceneComponent and SceneLifecycle with methods to set the scene and listener, toggle
 * enabled and visible state, and pause.
 */
package unnamed;

public interface SceneController extends SceneComponent, SceneLifecycle {
    void setScene(SceneView model);

    void setListener(SceneListener listener);

    SceneView getConfig();

    void setEnabled(boolean enabled);

    TransitionValues getModel();

    boolean isActive();

    void setVisible(boolean visible);

    void pause();
}
