/*
 * Lists the drag point styles passed to onSelectDragPointStyle and converts between each constant
 * and the int used across the native boundary. Every constant uses the no-argument constructor, so
 * the SwigNext counter numbers them 0, 1 and 2 in declaration order.
 */
package org.zenvevex.layers;

public enum VectorElementDragPointStyle {
    VECTOR_ELEMENT_DRAG_POINT_STYLE_NORMAL,
    VECTOR_ELEMENT_DRAG_POINT_STYLE_VIRTUAL,
    VECTOR_ELEMENT_DRAG_POINT_STYLE_SELECTED;

    public final int swigValue;

    private VectorElementDragPointStyle() {
        // The counter is read and then incremented, so the first constant takes 0 and leaves next
        // at 1.
        this.swigValue = SwigNext.next++;
    }

    private VectorElementDragPointStyle(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private VectorElementDragPointStyle(VectorElementDragPointStyle swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    public static VectorElementDragPointStyle swigToEnum(int swigValue) {
        VectorElementDragPointStyle[] swigValues = (VectorElementDragPointStyle[])VectorElementDragPointStyle.class.getEnumConstants();
        // The fast path applies when the value equals its array index; for example, 1 returns
        // VIRTUAL at once. Otherwise the scan below runs, and a value such as 5 matches nothing
        // and throws.
        if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            for(VectorElementDragPointStyle swigEnum : swigValues) {
                if(swigEnum.swigValue == swigValue) {
                    return swigEnum;
                }
            }

            throw new IllegalArgumentException("No enum " + VectorElementDragPointStyle.class + " with value " + swigValue);
        }
    }

    public final int swigValue() {
        return this.swigValue;
    }

    // Enum constructors cannot touch the enum's own static fields, so the counter lives here.
    private static class SwigNext {
        public static int next;
    }
}
