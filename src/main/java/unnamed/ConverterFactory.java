/*
 * Adapter helpers: most methods return their argument unchanged under another declared type, two
 * build class-based adapters, and describeInterface names an object's first interface.
 */
package unnamed;


public class ConverterFactory {
    public PropertyAccessor adaptReflectivePropertyBase(final ReflectivePropertyBase reflectivePropertyBase) {
        return reflectivePropertyBase;
    }

    public Adapter adaptSource(final Source source) {
        return source;
    }

    public Identifiable3 newAdapter(final Class clazz) {
        return new ClassAdapter(clazz);
    }

    public NamedFactory newNamedAdapter(final Class clazz, final String s) {
        return new NamedClassAdapter(clazz, s);
    }

    public String describe(final AbstractIndexedKey key) {
        return this.describeInterface(key);
    }

    // Renders the first implemented interface, without the Kotlin function package prefix.
    public String describeInterface(final Describable describable) {
        // Only interfaces that the runtime class declares itself are listed; if there are none,
        // indexing [0] throws ArrayIndexOutOfBoundsException.
        final String string = describable.getClass().getGenericInterfaces()[0].toString();
        // Only a parameterized type prints as its plain name: "kotlin.jvm.functions.Function1<A,
        // B>" loses its 21-character prefix and becomes "Function1<A, B>". A raw interface prints
        // as "interface ..." and is returned unchanged.
        if (!string.startsWith("kotlin.jvm.functions.")) {
            return string;
        }
        return string.substring(21);
    }

    public Animatable adaptReflectiveProperty(final ReflectiveProperty reflectiveProperty) {
        return reflectiveProperty;
    }

    public Adapter4 adaptPassThroughC(final PassThroughC passThrough) {
        return passThrough;
    }

    public Adapter22 adaptPassThroughA(final PassThroughA passThrough) {
        return passThrough;
    }
}
