/*
 * Renders a single pass that only clears the color buffer to a stored color, which is black after
 * onInitialize, with alpha drawn as 1 on every frame. Clearing is switched on once in the
 * constructor through the base class, and calls to setClearEnabled on this class change nothing.
 */
package unnamed;

import javax.microedition.khronos.opengles.GL10;

public class ClearColorRenderer extends BaseRenderer {

    public static final int[] ZERO_INDICES = {0};

    public ColorValue clearColor;

    public ClearColorRenderer() {
        super();
        // Goes straight to super because this class's own setClearEnabled ignores its argument.
        super.setClearEnabled(true);
    }

    @Override
    public void onInitialize() {
        super.onInitialize();
        // drawFrame needs this to have run first, because clearColor is null until then.
        clearColor = ColorValue.of(0, 0, 0, 1);
    }

    @Override
    public int getAttributeIndices()[] {
        return ZERO_INDICES;
    }

    @Override
    public int getDepthPass() {
        return 1;
    }

    @Override
    public int getPassCount() {
        return 1;
    }

    /**
     * Ignored; the frame is cleared in drawFrame with alpha forced to 1.
     *
     * @param enabled This value is ignored.
     */
    @Override
    public void setClearEnabled(boolean enabled) {
    }

    @Override
    public void drawFrame(GL10 gl, RenderSurface surface) {
        gl.glClearColor(clearColor.red, clearColor.green, clearColor.blue, 1);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void finalize() throws Throwable {
        clearColor = null;
        super.finalize();
    }
}
