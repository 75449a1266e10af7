/*
 * Fills the combined outline of its sibling path contents with an animated colour and opacity,
 * optionally blurred, colour-filtered and shadowed. The constructor subscribes to each keyframe
 * animation the fill and layer provide and registers it with the layer; onValueChanged then
 * invalidates the owning drawable, so any animated change causes a redraw. setContents collects
 * the path contents that follow this fill, and getBounds and draw both rebuild the shared path
 * field from them under the parent matrix. addValueCallback overrides colour, opacity, colour
 * filter or blur at runtime.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class FillContent implements DrawableContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
	public final Path path = new Path();

	public final Paint fillPaint = new AntiAliasPaint(1);

	public final String name;
	public final boolean hidden;
	public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
	public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
	public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
	public BaseKeyframeAnimation<Float, Float> blurAnimation;
	/**
	 * Blur radius from the previous draw, used to skip asking for a new mask filter when the
	 * radius is unchanged.
	 */
	public float lastBlurRadius;
	public final LottieDrawable lottieDrawable;
	public final AnimationCollector layer;
	/**
	 * Filled by setContents, and each call appends without clearing.
	 */
	public final List<PathContent> paths;

	public FillContent(
			LottieDrawable lottieDrawable, AnimationCollector layer, ShapeFill fill) {
		this.paths = new ArrayList<>();
		this.layer = layer;
		this.name = fill.getName();
		this.hidden = fill.isHidden();
		this.lottieDrawable = lottieDrawable;
		if (layer.getBlurEffect() != null) {
			this.blurAnimation =
					layer
							.getBlurEffect()
							.getBlurValue()
							.createAnimation();
			this.blurAnimation.addUpdateListener(this);
			layer.addAnimation(this.blurAnimation);
		}

		// Without both a colour and an opacity, the two animations stay null and the path keeps
		// its default fill type.
		if (fill.getColor() == null || fill.getOpacity() == null) {
			this.opacityAnimation = null;
			this.colorAnimation = null;
		} else {
			this.path.setFillType(fill.getFillType());
			this.colorAnimation =
					fill.getColor().createAnimation();
			this.colorAnimation.addUpdateListener(this);
			layer.addAnimation(this.colorAnimation);
			this.opacityAnimation =
					fill.getOpacity().createAnimation();
			this.opacityAnimation.addUpdateListener(this);
			layer.addAnimation(this.opacityAnimation);
		}
	}

	@Override
	public void onValueChanged() {
		this.lottieDrawable.invalidateSelf();
	}

	@Override
	public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
		for (int i = 0; i < contentsAfter.size(); ++i) {
			Content content = contentsAfter.get(i);
			if (content instanceof PathContent) {
				PathContent pathContent = (PathContent) content;
				this.paths.add(pathContent);
			}
		}
	}

	@Override
	public void getBounds(RectF bounds, Matrix parentMatrix, boolean applyParents) {
		// Unions every collected path under the parent matrix, then widens the bounds by 1 on each
		// side, so a 10 by 10 path reports 12 by 12.
		this.path.reset();

		for (int i = 0; i < this.paths.size(); ++i) {
			this.path.addPath(this.paths.get(i).getPath(), parentMatrix);
		}

		this.path.computeBounds(bounds, false);
		float padding = 1.0F;
		bounds.set(bounds.left - padding, bounds.top - padding, bounds.right + padding, bounds.bottom + padding);
	}

	@Override
	public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
		if (property == PropertyKeys.COLOR) {
			this.colorAnimation.setValueCallback(
					(LottieValueCallback<Integer>) callback);
		} else if (property == PropertyKeys.OPACITY) {
			this.opacityAnimation.setValueCallback(
					(LottieValueCallback<Integer>) callback);
		} else if (property == PropertyKeys.COLOR_FILTER) {
			// Removes the previous colour-filter animation from the layer first, so replacing or
			// clearing it leaves no stale animation registered.
			if (this.colorFilterAnimation != null) {
				this.layer.removeAnimation(this.colorFilterAnimation);
			}

			if (callback == null) {
				this.colorFilterAnimation = null;
			} else {
				this.colorFilterAnimation =
						new StaticKeyframeAnimation(
								(LottieValueCallback) callback);
				this.colorFilterAnimation.addUpdateListener(this);
				this.layer.addAnimation(this.colorFilterAnimation);
			}
		} else if (property == PropertyKeys.CAPTION_SIZE) {
			if (this.blurAnimation != null) {
				this.blurAnimation.setValueCallback(
						(LottieValueCallback<Float>) callback);
			} else {
				this.blurAnimation =
						new StaticKeyframeAnimation(
								(LottieValueCallback) callback);
				this.blurAnimation.addUpdateListener(this);
				this.layer.addAnimation(this.blurAnimation);
			}
		}
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void resolveKeyPath(KeyPath keyPath, int depth,
							   List<KeyPath> accumulator,
							   KeyPath currentPartialKeyPath) {
		MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
	}

	@Override
	public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, PaintCallback paintCallback) {
		if (!this.hidden) {
			if (Trace2.isEnabled()) {
				Trace2.beginSection("FillContent#draw");
			}

			// Alpha is the parent alpha scaled by the opacity percentage, clamped to 0..255 and
			// put in the top byte over the colour's low 24 RGB bits. For example, parent alpha 255
			// and opacity 50 give 127, turning 0xFF336699 into 0x7F336699.
			int rgb =
					((ColorKeyframeAnimation) this.colorAnimation).getIntValue();
			float opacityFraction =
					(float) (this.opacityAnimation.getValue().intValue()) / 100.0F;
			int opacity = (int) ((float) parentAlpha * opacityFraction);
			opacity = MiscUtils.clamp(opacity, 0, 255);
			Paint paint = this.fillPaint;
			opacity <<= 24;
			opacity |= rgb & 16777215;
			paint.setColor(opacity);
			if (this.colorFilterAnimation != null) {
				ColorFilter colorFilter = this.colorFilterAnimation.getValue();
				this.fillPaint.setColorFilter(colorFilter);
			}

			if (this.blurAnimation != null) {
				float blurRadius =
						this.blurAnimation.getValue().floatValue();
				// A zero radius removes the blur; a nonzero radius asks the layer for a mask
				// filter only when it differs from the last draw's radius.
				if (blurRadius == 0.0F) {
					this.fillPaint.setMaskFilter(null);
				} else if (blurRadius != this.lastBlurRadius) {
					BlurMaskFilter blurFilter =
							this.layer.getBlurMaskFilter(blurRadius);
					this.fillPaint.setMaskFilter(blurFilter);
				}

				this.lastBlurRadius = blurRadius;
			}

			Paint shadowPaint = this.fillPaint;
			// Uses only this fill's opacity, not parentAlpha, so 50% opacity gives 127 whatever
			// the parent alpha is.
			int shadowAlpha = (int) (opacityFraction * 255.0F);
			// Without a callback, any shadow layer left on the shared paint by an earlier draw is
			// removed.
			if (paintCallback != null) {
				paintCallback.apply(shadowAlpha, shadowPaint);
			} else {
				shadowPaint.clearShadowLayer();
			}

			// Rebuilt on every draw because getBounds writes into the same path with its own
			// matrix.
			this.path.reset();

			for (int i = 0; i < this.paths.size(); ++i) {
				this.path.addPath(this.paths.get(i).getPath(), parentMatrix);
			}

			canvas.drawPath(this.path, this.fillPaint);
			if (Trace2.isEnabled()) {
				Trace2.endSection("FillContent#draw");
			}
		}
	}
}
