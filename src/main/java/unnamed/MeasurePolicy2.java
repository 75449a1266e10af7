/*
 * Declares a measuring contract: measure from a scope, a measurable and long constraints, min and
 * max intrinsic width and height, a constraint check and a selection test.
 */
package unnamed;

public interface MeasurePolicy2 extends xia {
    iac measure(po0 measureScope, y9c measurable, long constraints);

    int minIntrinsicWidth(no0 intrinsicMeasureScope, pv9 measurable, int width);

    int minIntrinsicHeight(no0 intrinsicMeasureScope, pv9 measurable, int height);

    boolean isConstraintValid(long constraints);

    int maxIntrinsicWidth(no0 intrinsicMeasureScope, pv9 measurable, int width);

    int maxIntrinsicHeight(no0 intrinsicMeasureScope, pv9 measurable, int height);

    boolean isSelectable(edf.a selector, cia data);
}
