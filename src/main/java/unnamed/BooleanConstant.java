/*
 * Holds a fixed boolean and returns it boxed through getValue.
 */
package unnamed;

public final class BooleanConstant implements ValueHolder5<Boolean> {
    public final boolean value;

    @Override
    public Boolean getValue() {
        return value;
    }

    public BooleanConstant(boolean value) {
        this.value = value;
    }

}
