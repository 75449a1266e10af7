/*
 * Wraps an animation spec with a repeat mode and a start offset for endless repetition. The
 * constructor checks the values the wrapped spec reports, by spec type. equals and hashCode cover
 * all three fields. a_5 converts the inner spec with the given converter and wraps the result in a
 * pxm that carries the same repeat mode and offset.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InfiniteRepeatableSpec<T> implements xe0<T> {
	public static final int DEFAULT_SIZE = 8;
	public final j06<T> animation;
	public final g4h repeatMode;
	public final long startOffset;

	public InfiniteRepeatableSpec(j06<T> animation, g4h repeatMode, long startOffset) {
		this.animation = animation;
		this.repeatMode = repeatMode;
		this.startOffset = startOffset;
		// The constructor returns normally as soon as a checked value is nonzero: for example, a
		// mem whose g() is 0 but whose f() is 300. A spec of a type not listed here returns at
		// once, and the all-zero cases of mem, m3k, q9a and so0 go on to vy1.a.
		j06 spec = this.animation;
		// Reject specs whose duration is zero
		if (spec instanceof mem) {
			if (((mem) spec).g() != 0 || ((mem) this.animation).f() != 0) {
				return;
			}
		} else if (spec instanceof m3k) {
			if (((m3k) spec).f() != 0) {
				return;
			}
		} else if (spec instanceof q9a) {
			if (((q9a) spec).f().b() != 0 || ((q9a) this.animation).f().a() != 0) {
				return;
			}
		} else if (spec instanceof s9a) {
			((s9a) spec).f();
			throw null;
		} else if (!(spec instanceof so0) || ((so0) spec).g() != 0 || ((so0) this.animation).f() != 0) {
			return;
		}
		vy1.a("Animation to be infinitely repeated cannot have a 0-duration");
		throw null;
	}

	public InfiniteRepeatableSpec(j06 animation, g4h repeatMode, long startOffset, DefaultConstructorMarker marker) {
		this(animation, repeatMode, startOffset);
	}

	@Override
	public boolean equals(Object other) {
		boolean result = false;
		boolean notEqual = false;
		if (other instanceof InfiniteRepeatableSpec) {
			result = notEqual;
			if (Intrinsics.areEqual(((InfiniteRepeatableSpec) other).animation, this.animation)) {
				result = notEqual;
				// repeatMode is compared by reference and startOffset through smk.d, which pairs
				// with smk.e in hashCode.
				if (((InfiniteRepeatableSpec) other).repeatMode == this.repeatMode) {
					result = notEqual;
					if (smk.d(((InfiniteRepeatableSpec) other).startOffset, this.startOffset)) {
						result = true;
					}
				}
			}
		}

		return result;
	}

	@Override
	public int hashCode() {
		return (this.animation.hashCode() * 31 + this.repeatMode.hashCode()) * 31 + smk.e(this.startOffset);
	}

	@Override
	public <V extends hf0> gxm<V> a_5(vem<T, V> converter) {
		return new pxm<>(this.animation.a_5(converter), this.repeatMode, this.startOffset, null);
	}
}
