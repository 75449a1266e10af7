/*
 * Holds a mutable xqe that c reads anew on each call, so setPadding takes effect from the next
 * call on. Start and end are read with the receiver's layout direction. c checks the four sides,
 * then passes the constraints from mw3.i with the negated B0 totals to measurable.d0. It reports a
 * size from mw3.g and mw3.f of the child's w0 and p0 plus those totals, and places the child at
 * the start and top values. F, i, p and w pass straight through to wia.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Layout node that measures its child with the padding taken off the constraints
 * and places it at the start and top padding offset.
 */
public final class PaddingModifier extends erc.c implements xia {
    public xqe padding;

    public PaddingModifier(xqe padding) {
        this.padding = padding;
    }

    public final void setPadding(xqe padding) {
        this.padding = padding;
    }

    @Override
    public int F(rv9 scope, pv9 measurable, int size) {
        return wia.b(this, scope, measurable, size);
    }

    @Override
    public iac c(kac receiver, y9c measurable, long constraints) {
        float start = padding.b(receiver.getLayoutDirection());
        float top = padding.d();
        float end = padding.c(receiver.getLayoutDirection());
        float bottom = padding.a();
        // The non-short-circuit & evaluates all four comparisons; io9.a is called with the message
        // when any side's pt5.l result against pt5.m(0.0F) is below zero.
        if (!(pt5.l(start, pt5.m(0.0F)) >= 0
                & pt5.l(top, pt5.m(0.0F)) >= 0
                & pt5.l(end, pt5.m(0.0F)) >= 0
                & pt5.l(bottom, pt5.m(0.0F)) >= 0)
        ) {
            io9.a("Padding must be non-negative");
        }

        int paddingStart = receiver.B0(start);
        int paddingEnd = receiver.B0(end);
        int paddingTop = receiver.B0(top);
        int paddingBottom = receiver.B0(bottom);

        // Example: B0 values of 8 for start and 4 for end make horizontal 12; a child whose w0 is
        // 100 then leads to 112 being passed to mw3.g for the reported width.
        int horizontal = paddingStart + paddingEnd;
        int vertical = paddingTop + paddingBottom;

        edf placeable = measurable.d0(
                mw3.i(constraints, -horizontal, -vertical)
        );

        return jac.b(
                receiver,
                mw3.g(constraints, placeable.w0() + horizontal),
                mw3.f(constraints, placeable.p0() + vertical),
                null,
                (Function1<edf.a, Unit>) scope -> placeChildren(placeable, paddingStart, paddingTop, scope),
                4, null
        );
    }

    @Override
    public int i(rv9 scope, pv9 measurable, int size) {
        return wia.d(this, scope, measurable, size);
    }

    @Override
    public int p(rv9 scope, pv9 measurable, int size) {
        return wia.a(this, scope, measurable, size);
    }

    @Override
    public int w(rv9 scope, pv9 measurable, int size) {
        return wia.c(this, scope, measurable, size);
    }

    public static Unit placeChildren(edf placeable, int paddingStart, int paddingTop, edf.a placementScope) {
        // Place the child at the start/top padding offset
        edf.a.w(placementScope, placeable, paddingStart, paddingTop, 0.0F, 4, null);
        return Unit.INSTANCE;
    }
}
