/*
 * Keeps the original of0 and a derived current value. Each update recomputes current from the
 * unchanged source through source.p, with resolveState deciding each of0.d entry, and one fresh
 * m0h carries state between consecutive entries.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TransformHolder {
	public final of0 source;
	public of0 current;

	public TransformHolder(of0 source) {
		this.source = source;
		this.current = source;
	}

	public final of0 getCurrent() {
		return this.current;
	}

	public final void update(of0.d<rwa> rangeStyle, p9k updated) {
		m0h skip = new m0h();
		final of0.d original = rangeStyle;
		final p9k other = updated;
		this.current = this.source.p(_style -> resolveState(skip, original, other, _style));
	}

	/**
	 * Swaps in updated, or a default p9k when updated is null, only when three conditions hold:
	 * skip.a was set because the previous entry equalled originalRange, this entry's style is a
	 * p9k, and its h() and f() match originalRange. Each call then records in skip.a whether this
	 * entry equals originalRange.
	 */
	public static of0.d resolveState(m0h skip, of0.d originalRange, p9k updated, of0.d newRange) {
		of0.d result;
		if (!(skip.a) || !(newRange.g() instanceof p9k) || newRange.h() != originalRange.h() || newRange.f() != originalRange.f()) {
			result = newRange;
		} else {
			p9k combined = updated == null ? new p9k(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65535, null) : updated;
			result = new of0.d<>(combined, newRange.h(), newRange.f());
		}
		boolean same = Intrinsics.areEqual(originalRange, newRange);
		skip.a = same;
		return result;
	}
}
