/*
 * Gives a reflected element a type name formed by appending "Array" to its name, so "Foo" becomes
 * "FooArray".
 */
package unnamed;

public final class ArrayTypeName
        extends ElementDescriptorBase {
    public final String arrayName;

    public ArrayTypeName(ReflectElement reflectElement) {
        super(reflectElement, null);
        this.arrayName = reflectElement.getName() + "Array";
    }

    @Override
    public String getTypeName() {
        return this.arrayName;
    }
}
