/*
 * Holds one immutable set of graphics layer parameters: alpha, clipping, transform origin, two
 * translations, compositing, shape and three callbacks. create copies them into a new rib node,
 * and update pushes them into an existing node through J2. equals and hashCode compare elements
 * over those same ten fields.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;

public final class GraphicsLayerElement extends urc<rib> {
	public final float alpha;
	public final boolean clip;
	public final long transformOrigin;
	public final float translationX;
	public final float translationY;
	public final boolean useCompositing;
	public final Function1<yh5, t1e> onLayerStart;
	public final Function1<yh5, t1e> onLayerEnd;
	public final Function1<tt5, Unit> offsetProvider;
	public final sff shape;

	public GraphicsLayerElement(Function1<? super yh5, t1e> onLayerStart, Function1<? super yh5, t1e> onLayerEnd, Function1<? super tt5, Unit> offsetProvider, float alpha, boolean clip, long transformOrigin, float translationX, float translationY, boolean useCompositing, sff shape) {
		// The casts only narrow the wildcard types to the exact field types; the same function
		// objects are stored.
		this.onLayerStart = (Function1<yh5, t1e>) onLayerStart;
		this.onLayerEnd = (Function1<yh5, t1e>) onLayerEnd;
		this.offsetProvider = (Function1<tt5, Unit>) offsetProvider;
		this.alpha = alpha;
		this.clip = clip;
		this.transformOrigin = transformOrigin;
		this.translationX = translationX;
		this.translationY = translationY;
		this.useCompositing = useCompositing;
		this.shape = shape;
	}

	/**
	 * Ignores the marker and delegates; the marker only gives this constructor a distinct
	 * signature.
	 */
	public GraphicsLayerElement(Function1 onLayerStart, Function1 onLayerEnd, Function1 offsetProvider, float alpha, boolean clip, long transformOrigin, float translationX, float translationY, boolean useCompositing, sff shape, DefaultConstructorMarker marker) {
		this(onLayerStart, onLayerEnd, offsetProvider, alpha, clip, transformOrigin, translationX, translationY, useCompositing, shape);
	}

	@Override
	public rib create() {
		Function1<yh5, t1e> layerStart = this.onLayerStart;
		Function1<yh5, t1e> layerEnd = this.onLayerEnd;
		float alphaValue = this.alpha;
		boolean clipValue = this.clip;
		long origin = this.transformOrigin;
		float offsetX = this.translationX;
		float offsetY = this.translationY;
		boolean compositing = this.useCompositing;
		Function1<tt5, Unit> provider = this.offsetProvider;
		sff layerShape = this.shape;
		// The rib constructor takes the offset provider as its third argument, ahead of the
		// numeric values, followed at the end by a null.
		return new rib(layerStart, layerEnd, provider, alphaValue, clipValue, origin, offsetX, offsetY, compositing, layerShape, null);
	}

	@Override
	public void update(rib node) {
		Function1<yh5, t1e> layerStart = this.onLayerStart;
		Function1<yh5, t1e> layerEnd = this.onLayerEnd;
		float alphaValue = this.alpha;
		boolean clipValue = this.clip;
		long origin = this.transformOrigin;
		float offsetX = this.translationX;
		float offsetY = this.translationY;
		boolean compositing = this.useCompositing;
		Function1<tt5, Unit> provider = this.offsetProvider;
		sff layerShape = this.shape;
		// J2 takes the same values in a different order from the rib constructor: the offset
		// provider comes ninth, after useCompositing, so check argument positions when adding a
		// field.
		node.J2(layerStart, layerEnd, alphaValue, clipValue, origin, offsetX, offsetY, compositing, provider, layerShape);
	}

	@Override
	public int hashCode() {
		int providerHash = 0;
		// onLayerStart and shape are dereferenced directly, so they must be non-null here;
		// onLayerEnd and offsetProvider may be null and then contribute 0. Each field folds in as
		// hash * 31 + term, in the same order that equals checks them.
		int hash = (this.onLayerStart.hashCode() * 31 + (this.onLayerEnd != null ? this.onLayerEnd.hashCode() : 0)) * 31 + Float.floatToIntBits(this.alpha);
		hash = (((((hash * 31 + Boolean.hashCode(this.clip)) * 31 + tt5.i(this.transformOrigin)) * 31 + pt5.q(this.translationX)) * 31 + pt5.q(this.translationY)) * 31 + Boolean.hashCode(this.useCompositing)) * 31;
		Function1<tt5, Unit> provider = this.offsetProvider;
		if (provider != null) {
			providerHash = provider.hashCode();
		}
		return (hash + providerHash) * 31 + this.shape.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		// result stays false unless every nested check passes, and only then becomes true.
		boolean result = false;
		boolean notEqual = false;
		if (this == other) {
			return true;
		}
		result = notEqual;
		if (other instanceof GraphicsLayerElement) {
			result = notEqual;
			Function1<yh5, t1e> layerFunction = this.onLayerStart;
			// The three callbacks are compared by reference, so two separately created lambdas
			// with the same behaviour make the elements unequal. Only shape goes through
			// Intrinsics.areEqual, which uses its equals.
			if (layerFunction == ((GraphicsLayerElement) other).onLayerStart) {
				layerFunction = this.onLayerEnd;
				result = notEqual;
				if (layerFunction == ((GraphicsLayerElement) other).onLayerEnd) {
					result = notEqual;
					if (this.alpha == ((GraphicsLayerElement) other).alpha) {
						result = notEqual;
						if (this.clip == ((GraphicsLayerElement) other).clip) {
							result = notEqual;
							if (tt5.f(this.transformOrigin, ((GraphicsLayerElement) other).transformOrigin)) {
								result = notEqual;
								if (pt5.p(this.translationX, ((GraphicsLayerElement) other).translationX)) {
									result = notEqual;
									if (pt5.p(this.translationY, ((GraphicsLayerElement) other).translationY)) {
										result = notEqual;
										if (this.useCompositing == ((GraphicsLayerElement) other).useCompositing) {
											result = notEqual;
											if (this.offsetProvider == ((GraphicsLayerElement) other).offsetProvider) {
												result = notEqual;
												if (Intrinsics.areEqual(this.shape, ((GraphicsLayerElement) other).shape)) {
													result = true;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return result;
	}
}
