/*
 * Static helpers around a ViewModelProvider.Factory: one converts modelClass through s6a.a and
 * calls factory.c with the extras, one calls factory.b with the class, and createDefault ignores
 * both arguments and returns m2n.a.d().
 */
package unnamed;

public final class ViewModelFactories {
    public static f2n createFromKClass(androidx.lifecycle.ViewModelProvider.Factory factory, z6a modelClass, ei4 creationExtras) {
        return factory.c(s6a.a(modelClass), creationExtras);
    }

    public static f2n createDefault(androidx.lifecycle.ViewModelProvider.Factory factory, Class cls) {
        return m2n.a.d();
    }

    // The extras are ignored.
    public static f2n createWithExtras(androidx.lifecycle.ViewModelProvider.Factory factory, Class cls, ei4 creationExtras) {
        return factory.b(cls);
    }
}
