/*
 * Property reference base that passes its constructor arguments to ReferenceBase and answers the
 * Adapter3 calls by delegating, with values coming from get and reflection from
 * Reflection.property.
 */
package unnamed;

public abstract class ReflectivePropertyBase extends ReferenceBase implements Adapter3 {
    public ReflectivePropertyBase(Object owner, Class type, String name, String signature, int flags) {
        super(owner, type, name, signature, flags);
    }

    @Override
    public Object getValue(Object receiver) {
        return get(receiver);
    }

    @Override
    public ReflectedCallable getReflection() {
        return Reflection.property(this);
    }

    @Override
    public Animatable.Converter getConverter() {
        // The reflected object has to implement Adapter3, or this cast throws.
        return ((Adapter3) getReflected()).getConverter();
    }
}
