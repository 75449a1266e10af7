/*
 * Applies button drawable and tint settings to one CompoundButton. loadFromAttributes reads them
 * from layout attributes through a v0m reader. setTintList and setTintMode record a runtime value
 * plus a flag each, then call applyButtonTint, which tints a mutated copy of the current button
 * drawable and sets it back on the view.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

public class CompoundButtonTintHelper {
	public boolean skipApply;
	public final CompoundButton view;

	public ColorStateList tintList = null;
	public PorterDuff.Mode tintMode = null;

	public boolean hasTintList = false;
	public boolean hasTintMode = false;

	public CompoundButtonTintHelper(CompoundButton view) {
		this.view = view;
	}

	public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
		Context ctx = view.getContext();
		int[] attr = qpg.U0;
		v0m a = v0m.v(ctx, attrs, attr, defStyleAttr, 0);

		View hostView = view;
		Context ucnt = view.getContext();
		c1n.i0(hostView, ucnt, attr, attrs, a.r(), defStyleAttr, 0);

		try {
			int remainder = qpg.W0;
			// Leaving this labelled block through break skips the V0 fallback, so W0 wins whenever
			// its drawable resolves. A NotFoundException from W0 lands in the catch and drops
			// through to V0, which has no catch of its own.
			buttonSet: {
				if (a.s(remainder)) {
					int oid = a.n(remainder, 0);
					if (oid != 0) {
						try {
							CompoundButton cmp = view;
							Context ctx2 = view.getContext();
							Drawable d = kj0.b(ctx2, oid);
							cmp.setButtonDrawable(d);
							break buttonSet;
						} catch (Resources.NotFoundException e) {
							// Reference is no longer valid. Fall through
						}
					}
				}

				// If the button drawable was not set above, fall back to the second attribute
				remainder = qpg.V0;
				if (a.s(remainder)) {
					int resId = a.n(remainder, 0);
					if (resId != 0) {
						CompoundButton cmp2 = view;
						cmp2.setButtonDrawable(kj0.b(cmp2.getContext(), resId));
					}
				}
			}

			remainder = qpg.X0;
			if (a.s(remainder)) {
				ColorStateList o = a.c(remainder);
				ar3.d(view, o);
			}

			remainder = qpg.Y0;
			if (a.s(remainder)) {
				int val = a.k(remainder, -1);
				PorterDuff.Mode m = lw5.e(val, null);

				ar3.e(view, m);
			}
		} finally {
			// Sits in finally so a.x() runs whether or not reading the attributes throws.
			a.x();
		}
	}

	/**
	 * The flag is set even for a null tint, so a later applyButtonTint still passes null to tv5.o.
	 */
	public void setTintList(ColorStateList tint) {
		this.tintList = tint;
		this.hasTintList = true;

		applyButtonTint();
	}

	public ColorStateList getTintList() {
		return tintList;
	}

	public void setTintMode(PorterDuff.Mode tintMode) {
		this.tintMode = tintMode;
		this.hasTintMode = true;

		applyButtonTint();
	}

	public PorterDuff.Mode getTintMode() {
		return tintMode;
	}

	public void applyButtonTint() {
		CompoundButton v = view;
		Drawable button = ar3.a(v);
		if (button == null) {
			return;
		}

		if (hasTintList || hasTintMode) {
			// mutate keeps the tint on this drawable's own state instead of on state it shares
			// with other drawables.
			Drawable buttonDrawable = tv5.r(button).mutate();

			if (hasTintList) {
				tv5.o(buttonDrawable, tintList);
			}

			if (hasTintMode) {
				tv5.p(buttonDrawable, tintMode);
			}

			// A freshly wrapped drawable does not carry the view's state yet, so it is synced to
			// the view's current drawable state before being set.
			if (buttonDrawable.isStateful()) {
				int[] ds = view.getDrawableState();
				buttonDrawable.setState(ds);
			}

			view.setButtonDrawable(buttonDrawable);
		}
	}

	/**
	 * Alternates on each call. A call with skipApply false sets it and reapplies the tint; the
	 * following call only clears it, without applying.
	 */
	public void skipOnce() {
		if (skipApply) {
			skipApply = false;
		} else {
			skipApply = true;
			applyButtonTint();
		}
	}
}
