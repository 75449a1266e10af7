/*
 * Draws the content that came before it in a shape list several times, each copy moved by an
 * animated transform. The copy count, offset and transform are animations registered with the
 * layer, and any change to them invalidates the drawable. absorbContent must run first: it moves
 * the preceding items into contentGroup, which getPath, draw, getBounds, setContents and
 * resolveKeyPath all use.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterRenderer implements DrawableContent, ShapePathContent, KeyPathResolver, ValueAnimation.UpdateListener, KeyPathElementContent {
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final CompositionDrawable drawable;
    public final String name;
    public final boolean hidden;
    public final ValueAnimation<Float, Float> copies;
    public final ValueAnimation<Float, Float> offset;
    public final AnimatedTransform transform;
    public final RenderLayer layer;

    /**
     * Null until absorbContent runs, and set only once.
     */
    public ContentCollection contentGroup;

    public RepeaterRenderer(CompositionDrawable drawable, RenderLayer layer, RepeaterShape repeaterShape) {
        this.drawable = drawable;
        this.layer = layer;
        this.name = repeaterShape.getName();
        this.hidden = repeaterShape.isHidden();
        ValueAnimation<Float, Float> createAnimation = repeaterShape.getCopies().createAnimation();
        this.copies = createAnimation;
        layer.addAnimation(createAnimation);
        createAnimation.addUpdateListener(this);
        ValueAnimation<Float, Float> createAnimation2 = repeaterShape.getOffset().createAnimation();
        this.offset = createAnimation2;
        layer.addAnimation(createAnimation2);
        createAnimation2.addUpdateListener(this);
        AnimatedTransform createAnimation3 = repeaterShape.getTransform().createAnimation();
        this.transform = createAnimation3;
        createAnimation3.addAnimations(layer);
        createAnimation3.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<ContentItem> contentsBefore, List<ContentItem> contentsAfter) {
        this.contentGroup.setContents(contentsBefore, contentsAfter);
    }

    @Override
    public <T> void addValueCallback(T property, PropertyValueCallback<T> callback) {
        // The transform handles its own properties first; copies and offset are checked only when
        // it returns false.
        if (this.transform.addValueCallback(property, callback)) {
            return;
        }
        if (property == AnimatableProperty.REPEATER_COPIES) {
            this.copies.setValueCallback((PropertyValueCallback<Float>) callback);
        } else if (property == AnimatableProperty.REPEATER_OFFSET) {
            this.offset.setValueCallback((PropertyValueCallback<Float>) callback);
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        this.contentGroup.getBounds(outBounds, parentMatrix, applyParents);
    }

    // Takes over every content that precedes this repeater so it can be drawn repeatedly
    @Override
    public void absorbContent(ListIterator<ContentItem> contentsIterator) {
        // A second call returns early, so items are taken only once.
        if (this.contentGroup != null) {
            return;
        }
        // Moves the cursor back to this repeater, so the removal below starts just before it.
        while (contentsIterator.hasPrevious() && contentsIterator.previous() != this) {
        }
        List contentsBefore = new ArrayList();
        // Items are collected backwards and removed from the shared list; the reverse restores
        // their original order.
        while (contentsIterator.hasPrevious()) {
            contentsBefore.add(contentsIterator.previous());
            contentsIterator.remove();
        }
        Collections.reverse(contentsBefore);
        this.contentGroup = new ContentCollection(this.drawable, this.layer, "Repeater", this.hidden, contentsBefore, null);
    }

    @Override
    public Path getPath() {
        Path path = this.contentGroup.getPath();
        this.path.reset();
        float copies = this.copies.getValue().floatValue();
        float offset = this.offset.getValue().floatValue();
        // The copy count is truncated, so 3.7 gives copies at indices 2, 1 and 0, each transformed
        // at progress index plus offset.
        int i = (int) copies;
        for (int i2 = i - 1; i2 >= 0; i2--) {
            this.matrix.set(this.transform.getMatrixForProgress(i2 + offset));
            this.path.addPath(path, this.matrix);
        }
        return this.path;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, PaintCallback callback) {
        float copies = this.copies.getValue().floatValue();
        float offset = this.offset.getValue().floatValue();
        // Start and end opacity values are divided by 100 before they are blended.
        float f = ((Number) this.transform.getStartOpacity().getValue()).floatValue() / 100.0f;
        float f2 = ((Number) this.transform.getEndOpacity().getValue()).floatValue() / 100.0f;
        for (int i = ((int) copies) - 1; i >= 0; i--) {
            this.matrix.set(parentMatrix);
            this.matrix.preConcat(this.transform.getMatrixForProgress(i + offset));
            // Each copy's alpha scales parentAlpha by lerp between start and end opacity at
            // fraction i / copies. With copies 4 the fractions are 0.75, 0.5, 0.25 and 0, drawn
            // from the highest index down.
            this.contentGroup.draw(canvas, this.matrix, (int) (parentAlpha * AnimationMath.lerp(f, f2, i / copies)), callback);
        }
    }

    @Override
    public void resolveKeyPath(ElementKeyPath keyPath, int depth, List<ElementKeyPath> accumulator, ElementKeyPath currentPartialKeyPath) {
        // Resolves this repeater, then each absorbed child that is a KeyPathElementContent, all at
        // the same depth.
        AnimationMath.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
        for (int i = 0; i < this.contentGroup.getContents().size(); i++) {
            ContentItem content = (ContentItem) this.contentGroup.getContents().get(i);
            if (content instanceof KeyPathElementContent) {
                AnimationMath.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, (KeyPathElementContent) content);
            }
        }
    }
}
