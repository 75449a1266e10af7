/*
 * Key wrapping an int. Equality compares only the value, and hashCode is the value times 31, so 3
 * hashes to 93.
 */
package unnamed;

public final class IntKey extends KeyBase {
    public final int value;

    public IntKey(int value) {
        super(null);
        this.value = value;
    }

    public boolean equals(Object object) {
        return object instanceof IntKey && ((IntKey) object).value == value;
    }

    public int hashCode() {
        return value * 31;
    }
}
