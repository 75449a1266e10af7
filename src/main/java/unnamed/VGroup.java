/*
 * Group node of a vector drawing tree that holds child nodes, an optional clip built from path
 * nodes, and a pivot-based transform. Each setter stores its value, marks the transform or clip
 * dirty and calls c(). The draw method a rebuilds only what is dirty, then applies the matrix and
 * clip and draws the children in list order between a save and a restore on drawContext.f(). Every
 * inserted child receives childListener, so a notification from a child refreshes this group's
 * color tracking and is forwarded to the group's own listener. The group also tracks whether its
 * content uses one solid color, kept in color while colorAllowed stays true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class VGroup extends VNode {
    public final List<VNode> children;
    /**
     * Turns false once two different colors or a non-solid brush are seen; nothing shown here sets
     * it back to true.
     */
    public boolean colorAllowed;
    public long color;
    public List<? extends PathNode> fills;
    /**
     * Both dirty flags start true so the first draw builds the clip and the transform.
     */
    public boolean fillsDirty;
    public final Function1<VNode, Unit> childListener;
    public String groupName;
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;
    public float pivotX;
    public float pivotY;
    public float rotation;
    public float[] matrix;
    public boolean transformDirty;
    public GraphicsPath clipPath;
    public Function1<? super VNode, Unit> invalidateListener;

    public VGroup() {
        super(null);
        List<VNode> list = new ArrayList<>();
        this.children = list;
        this.colorAllowed = true;
        this.color = z13.b.e();
        this.fills = EmptyLists.emptyPathNodes();
        this.fillsDirty = true;
        // Created once, so the same listener object is handed to every child.
        this.childListener = child -> onChildInvalidated(this, child);
        this.groupName = "";
        // Scale starts at 1, the identity; translation, pivot and rotation keep their default of
        // 0.
        this.scaleX = (float)1;
        this.scaleY = (float)1;
        this.transformDirty = true;
    }

    /**
     * Paths contribute their fill and stroke brushes; a child group's color is merged only when
     * both groups still allow one, otherwise this group gives up its single color.
     */
    public final void updateColorFrom(VNode node) {
        if (node instanceof VPath) {
            VPath path = (VPath)node;
            this.applyBrush(path.getFill());
            this.applyBrush(path.getStroke());
        } else if (node instanceof VGroup) {
            VGroup group = (VGroup)node;
            if (group.colorAllowed && this.colorAllowed) {
                this.applyColor(group.color);
            } else {
                this.resetColor();
            }
        }
    }

    public final long getColor() {
        return this.color;
    }

    public final void resetColor() {
        this.colorAllowed = false;
        this.color = z13.b.e();
    }

    public final void applyBrush(Brush brush) {
        // A null brush leaves the state unchanged; any brush that is not a solid color ends
        // single-color tracking.
        if (this.colorAllowed && brush != null) {
            if (brush instanceof SolidColorBrush) {
                long color = ((SolidColorBrush)brush).getColor();
                this.applyColor(color);
            } else {
                this.resetColor();
            }
        }
    }

    public final void applyColor(long color) {
        // 16L stands for a color that is not set
        if (this.colorAllowed && color != 16L) {
            long current = this.color;
            // The first real color is adopted; after that, an equal color keeps it and a different
            // one resets. Example: red then red keeps red, while red then blue clears
            // colorAllowed, so later colors are ignored.
            if (current == 16L) {
                this.color = color;
                return;
            }
            if (!EmptyLists.colorsEqual(current, color)) {
                this.resetColor();
            }
        }
    }

    public final void updateFills() {
        if (this.hasFills()) {
            GraphicsPath path = this.clipPath;
            // The path object is created once and refilled from fills on later updates.
            if (path == null) {
                path = PathFactory.create();
                this.clipPath = path;
            }
            PathNodeConverter.toPath(this.fills, path);
        }
    }

    public final void updateTransform() {
        float[] matrix = this.matrix;
        if (matrix == null) {
            // The array is allocated once; later rebuilds reuse it after MatrixHolder.reset
            // instead of allocating again.
            matrix = MatrixHolder.create(null, 1, null);
            this.matrix = matrix;
        } else {
            MatrixHolder.reset(matrix);
        }
        float translationX = this.translationX;
        float pivotX = this.pivotX;
        // The pivot is added here and subtracted in the last step, so with rotation 0 and scale 1
        // they cancel: translationX 5 with pivotX 10 moves by 15, then by -10, a net 5.
        float x = translationX + pivotX;
        float translationY = this.translationY;
        float pivotY = this.pivotY;
        float y = translationY + pivotY;
        MatrixHolder.translate(matrix, x, y, 0.0F, 4, null);
        MatrixHolder.rotate(matrix, this.rotation);
        MatrixHolder.scale(matrix, this.scaleX, this.scaleY, 1.0F);
        MatrixHolder.translate(matrix, -this.pivotX, -this.pivotY, 0.0F, 4, null);
    }

    /**
     * Runs when a child calls childListener: refreshes the color state from that child, then
     * passes the same child to this group's listener if one is set.
     */
    public static Unit onChildInvalidated(VGroup group, VNode child) {
        group.updateColorFrom(child);
        Function1<VNode, Unit> listener = group.b();
        if (listener != null) {
            listener.a(child);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void a(DrawScope drawScope) {
        // Dirty flags are cleared only after rebuilding, so any number of setter calls between
        // draws cause a single rebuild at the next draw.
        if (this.transformDirty) {
            this.updateTransform();
            this.transformDirty = false;
        }
        if (this.fillsDirty) {
            this.updateFills();
            this.fillsDirty = false;
        }
        DrawContext drawContext = drawScope.B1();
        // The value from b() is handed back through g() in the finally block, and the save on f()
        // is matched by a restore there, so a child that throws still leaves the context as it
        // was.
        long saved = drawContext.b();
        drawContext.f().save();
        try {
            HamiltonianPath transform = drawContext.e();
            float[] matrix = this.matrix;
            if (matrix != null) {
                transform.setPoints(MatrixHolder.wrap(matrix).getValues());
            }
            GraphicsPath clipPath = this.clipPath;
            // Clipping happens only when fills is non-empty; with empty fills the children draw
            // unclipped.
            if (this.hasFills() && clipPath != null) {
                ClipPathDefaults.clipPath(transform, clipPath, 0, 2, null);
            }
            List<VNode> children = this.children;
            int count = children.size();
            for (int i = 0; i < count; i++) {
                children.get(i).a(drawScope);
            }
        } finally {
            drawContext.f().restore();
            drawContext.g(saved);
        }
    }

    @Override
    public Function1<VNode, Unit> b() {
        return (Function1<VNode, Unit>) this.invalidateListener;
    }

    public final int getChildCount() {
        return this.children.size();
    }

    public final boolean hasFills() {
        boolean empty = this.fills.isEmpty();
        // Equivalent to negating empty.
        return empty ^ true;
    }

    public final void insertChild(int index, VNode child) {
        int count = this.getChildCount();
        List<VNode> children = this.children;
        // An index inside the list replaces the child there, and any index at or above the size
        // appends, so no gap is ever left. Example: with 3 children, index 1 replaces the second
        // child and index 7 adds a fourth.
        if (index < count) {
            children.set(index, child);
        } else {
            children.add(child);
        }
        this.updateColorFrom(child);
        Function1<VNode, Unit> listener = this.childListener;
        // Registers this group's childListener on the child, then calls c() on this group.
        child.d(listener);
        this.c();
    }

    public final boolean isColorAllowed() {
        return this.colorAllowed;
    }

    @Override
    public void d(Function1<? super VNode, Unit> listener) {
        this.invalidateListener = listener;
    }

    /**
     * Marks the clip for rebuilding at the next draw; the list is stored as given.
     */
    public final void setFills(List<? extends PathNode> fills) {
        this.fills = fills;
        this.fillsDirty = true;
        this.c();
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
        this.c();
    }

    public final void setPivotX(float pivotX) {
        this.pivotX = pivotX;
        // Each transform setter sets transformDirty, so the matrix is recomputed at the next draw
        // rather than immediately.
        this.transformDirty = true;
        this.c();
    }

    public final void setPivotY(float pivotY) {
        this.pivotY = pivotY;
        this.transformDirty = true;
        this.c();
    }

    public final void setRotation(float rotation) {
        this.rotation = rotation;
        this.transformDirty = true;
        this.c();
    }

    public final void setScaleX(float scaleX) {
        this.scaleX = scaleX;
        this.transformDirty = true;
        this.c();
    }

    public final void setScaleY(float scaleY) {
        this.scaleY = scaleY;
        this.transformDirty = true;
        this.c();
    }

    public final void setTranslationX(float translationX) {
        this.translationX = translationX;
        this.transformDirty = true;
        this.c();
    }

    public final void setTranslationY(float translationY) {
        this.translationY = translationY;
        this.transformDirty = true;
        this.c();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("VGroup: ");
        // Children follow the name, each prefixed by a tab and ended by a newline, so the first
        // child starts on the same line as the name.
        builder.append(this.groupName);
        List<VNode> children = this.children;
        int count = children.size();
        for (int i = 0; i < count; i++) {
            VNode child = children.get(i);
            builder.append("\t");
            builder.append(child.toString());
            builder.append("\n");
        }
        return builder.toString();
    }
}
