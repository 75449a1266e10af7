/*
 * An Outcome carrying a value and an int code. The one-argument constructor leaves code at zero.
 */
package unnamed;

public class CodedValue<V, E> extends Outcome<V, E> {
    public int code;
    public V value;

    public CodedValue(int code, V val) {
        this.value = val;
        this.code = code;
    }

    public CodedValue(V val) {
        this.value = val;
    }
}
