/*
 * Draws a textured cylinder of configurable length with GLU, centered on the origin along z.
 * setDefaults sets length 3, 60 slices and 60 stacks. draw binds either the pending texture,
 * swapping texture slot 0 when a current texture also exists, or the current texture. It draws
 * nothing when neither texture has a nonzero id.
 */
package unnamed;

import javax.microedition.khronos.opengles.GL10;

import org.belrotro.streetviewModule.opengl.GLUES;

public class ScaledTextureNode extends GLNode {
    /**
     * Always half of size, set together with it in applySize, so that draw can center the
     * cylinder.
     */
    public float halfSize;
    public float size;

    @Override
    public void setDefaults() {
        super.setDefaults();
        setSize(3.0f);
        setSlices(60);
        setStacks(60);
        setOffset(0.0f, 0.0f);
        setBlendingEnabled(false);
    }

    @Override
    public void setImage(RouteUpdate contentProvider) {
        if (contentProvider != null) {
            setTexture(new ImageTexture(contentProvider));
        }
    }

    public void setSize(float f) {
        // Zero and negative lengths are ignored, so the previous size is kept.
        if (f > 0.0f) {
            applySize(f);
        }
    }

    public void applySize(float f) {
        this.size = f;
        this.halfSize = f * 0.5f;
    }

    public void setTexture(GLTexture GLTexture) {
        setTextureAt(GLTexture, 0);
    }

    @Override
    public void draw(GL10 Universe, RenderContext renderContext) {
        boolean usePending;
        // Only slot 0 of the current and pending texture arrays is used.
        GLTexture GLTexture = getTextures()[0];
        GLTexture GLTexture2 = getPendingTextures()[0];
        if (GLTexture2 == null || GLTexture2.getTextureId(Universe) == 0) {
            usePending = false;
        } else {
            usePending = true;
        }
        // Prefer the pending texture; otherwise draw only if the current one is loaded.
        if (usePending || (GLTexture != null && GLTexture.getTextureId(Universe) != 0)) {
            int segments;
            Universe.glEnable(3553);
            if (usePending) {
                segments = getPendingSegments();
                Universe.glBindTexture(3553, GLTexture2.getTextureId(Universe));
                if (GLTexture != null) {
                    swapTexture(0, true);
                }
            } else {
                segments = getSegments();
                Universe.glBindTexture(3553, GLTexture.getTextureId(Universe));
            }
            // gluCylinder builds the cylinder from z = 0 to z = size. Moving back by half first
            // centers it, so size 3 spans -1.5 to 1.5, and the forward move afterwards restores
            // the matrix for whatever is drawn next.
            Universe.glTranslatef(0.0f, 0.0f, -this.halfSize);
            // Both radii are 1, and the chosen segment count is used for both slices and stacks.
            GLUES.gluCylinder(Universe, getQuadric(), 1.0f, 1.0f, this.size, segments, segments);
            Universe.glTranslatef(0.0f, 0.0f, this.halfSize);
            Universe.glDisable(3553);
        }
    }
}
