/*
 * Three kinds of bounds share one getBounds() contract that returns a TextMetrics. ViewBounds asks
 * a wrapped ShapePath on every call. RectBounds holds a fixed rectangle. PathBounds holds a
 * CornerRect and derives both its rectangle and an optional outline path from it. RectBounds and
 * PathBounds compare by value. ViewBounds does not override equals or hashCode, so two ViewBounds
 * instances are equal only when they are the same object.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Bounds2 {
    public static final class ViewBounds extends Bounds2 {
        public final ShapePath view;

        public ViewBounds(ShapePath view) {
            super(null);
            this.view = view;
        }

        /**
         * Delegates on every call instead of storing a value, so the result is whatever the view
         * reports at that moment.
         */
        @Override
        public TextMetrics getBounds() {
            return this.view.getBounds();
        }

        public final ShapePath getView() {
            return this.view;
        }
    }

    public static final class RectBounds extends Bounds2 {
        public final TextMetrics rect;

        public RectBounds(TextMetrics rect) {
            super(null);
            this.rect = rect;
        }

        @Override
        public TextMetrics getBounds() {
            return this.rect;
        }

        public final TextMetrics getRect() {
            return this.rect;
        }

        /**
         * Hashes the rect alone, which matches equals below.
         */
        @Override
        public int hashCode() {
            return this.rect.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof RectBounds)) {
                return false;
            } else {
                // Intrinsics.areEqual is null-safe, so two RectBounds that both wrap a null rect
                // are equal.
                return Intrinsics.areEqual(this.rect, ((RectBounds) other).rect);
            }
        }
    }

    public static final class PathBounds extends Bounds2 {
        public final CornerRect path;
        /**
         * Null when all corners match, so any caller of getShapePath must handle null.
         */
        public final ShapePath shapePath;

        public PathBounds(CornerRect path) {
            super(null);
            this.path = path;
            // The default stays null unless the branch below builds an outline.
            ShapePath shapePath = null;
            // Only corners that differ need an explicit path outline
            if (!CornerRectUtils.hasUniformCorners(path)) {
                shapePath = PathFactory.create();
                PathDefaultsKt.addRoundRect(shapePath, path, null, 2, null);
            }

            this.shapePath = shapePath;
        }

        @Override
        public TextMetrics getBounds() {
            // Computed from the corner rect on each call rather than from shapePath, so bounds
            // exist even when shapePath is null.
            return CornerRectUtils.getBoundingRect(this.path);
        }

        public final CornerRect getPath() {
            return this.path;
        }

        public final ShapePath getShapePath() {
            return this.shapePath;
        }

        @Override
        public int hashCode() {
            // Only path takes part in hashing and equality; shapePath is derived from path, so two
            // equal paths imply equivalent outlines.
            return this.path.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PathBounds)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.path, ((PathBounds) other).path);
            }
        }
    }

    public Bounds2() {
    }

    public abstract TextMetrics getBounds();

    /**
     * Delegates to the no-arg constructor and ignores the marker; every subclass passes null.
     */
    public Bounds2(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
