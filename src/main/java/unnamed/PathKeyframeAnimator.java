/*
 * Turns keyframes of roj shapes into Android Path objects for a given progress. It blends the
 * keyframe's start and end shapes into a reused roj, runs the optional modifier list over the
 * result, and writes it into a reused Path. When the field e is non-null, it also fills start and
 * end paths and returns e.b's result for them instead.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimator extends id1<roj, Path> {
    public final roj tempShape;
    public final Path resultPath;
    public Path startPath;
    public Path endPath;

    public List<bpj> shapeModifiers;

    public PathKeyframeAnimator(List<l9a<roj>> keyframes) {
        super(keyframes);
        tempShape = new roj();
        resultPath = new Path();
    }

    @Override
    public boolean p() {
        // True only when at least one modifier is set.
        return shapeModifiers != null && !shapeModifiers.isEmpty();
    }

    @Override
    public Path i(l9a<roj> keyframe, float progress) {
        roj shapeStartPoint = keyframe.b;
        roj shapeEndPoint = keyframe.c;

        // A keyframe with no end shape blends its start shape with itself.
        tempShape.c(shapeStartPoint, shapeEndPoint == null ? shapeStartPoint : shapeEndPoint, progress);
        roj shape = tempShape;

        // Modifiers are applied from last to first.
        if (shapeModifiers != null) {
            // The last modifier in the list receives tempShape, and each earlier one receives the
            // shape returned by the modifier after it.
            for (int i = shapeModifiers.size() - 1; i >= 0; i--) {
                shape = shapeModifiers.get(i).d(shape);
            }
        }
        bqc.h(shape, resultPath);

        // The same resultPath instance comes back on every call, so the next call overwrites what
        // the caller received.
        if (e == null) {
            return resultPath;
        }

        // Both paths are created together on first use, so checking startPath alone is enough.
        if (startPath == null) {
            startPath = new Path();
            endPath = new Path();
        }

        bqc.h(shapeStartPoint, startPath);

        // With no end shape, endPath keeps its earlier contents and startPath is passed in its
        // place.
        if (shapeEndPoint != null) {
            bqc.h(shapeEndPoint, endPath);
        }

        return e.b(keyframe.g, keyframe.h, startPath, shapeEndPoint == null ?
                startPath : endPath, progress, e(), f());
    }
    public void setShapeModifiers(List<bpj> shapeModifiers) {
        this.shapeModifiers = shapeModifiers;
    }
}
