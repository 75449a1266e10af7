/*
 * Converts a CodedValue to its int code and back, with the int-to-value lookup done by
 * CodedValue.Companion.fromCode.
 */
package unnamed;

public final class CodedValueConverter {
    public final CodedValue fromInt(int t) {
        return CodedValue.Companion.fromCode(t);
    }

    public final int toInt(CodedValue t) {
        return t.getCode();
    }
}
