/*
 * Lists the answers a listener gives at drag start, move and end, and converts between these
 * constants and the ints exchanged with native code. Every constant uses the no-argument
 * constructor, so the SwigNext counter numbers them 0 to 3 in declaration order.
 */
package org.zenvevex.layers;

public enum VectorElementDragResult {
    VECTOR_ELEMENT_DRAG_RESULT_IGNORE,
    VECTOR_ELEMENT_DRAG_RESULT_STOP,
    VECTOR_ELEMENT_DRAG_RESULT_MODIFY,
    VECTOR_ELEMENT_DRAG_RESULT_DELETE;

    public final int swigValue;

    private VectorElementDragResult() {
        // Each constant reads the counter and then increments it, so IGNORE gets 0 and DELETE gets
        // 3.
        this.swigValue = SwigNext.next++;
    }

    private VectorElementDragResult(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private VectorElementDragResult(VectorElementDragResult swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    public static VectorElementDragResult swigToEnum(int swigValue) {
        VectorElementDragResult[] swigValues = (VectorElementDragResult[])VectorElementDragResult.class.getEnumConstants();
        // For 2, the array slot holds MODIFY, whose value is 2, so it is returned at once. A
        // negative value, or one above 3, fails both the fast path and the scan, and throws.
        if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            for(VectorElementDragResult swigEnum : swigValues) {
                if(swigEnum.swigValue == swigValue) {
                    return swigEnum;
                }
            }

            throw new IllegalArgumentException("No enum " + VectorElementDragResult.class + " with value " + swigValue);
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
