/*
 * Base painter that never reports empty; its drawAt only shifts the scope horizontally by x.
 */
package unnamed;

public class Painter {
    public boolean isEmpty() {
        return false;
    }

    public void drawAt(float x, float y, float opacity, DrawScope scope) {
        scope.translate(x, 0.0F);
    }
}
