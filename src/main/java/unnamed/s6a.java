/*
 * Converts between z6a wrappers and java.lang.Class. a and b unwrap by casting to lw2 and reading
 * its class through b(), with b also mapping primitives to their box types, while c wraps a Class
 * through v0h.b.
 */
package unnamed;

public final class s6a {

    public static final <T> Class<T> a(z6a<T> type) {
        // The cast requires the z6a to be an lw2; any other implementation throws
        // ClassCastException.
        return (Class) ((lw2) type).b();
    }

    // Maps a primitive class to its boxed counterpart; other classes are returned unchanged.
    public static final <T> Class<T> b(z6a<T> type) {
        Class clazz = ((lw2) type).b();
        // Non-primitive classes, such as String.class or Integer.class, are returned as they are.
        if (!clazz.isPrimitive()) {
            return clazz;
        } else {
            String name = clazz.getName();
            // The switch on hashCode narrows the candidates and equals confirms the name, because
            // distinct strings can share a hash. For example, int.class has the name "int", which
            // hashes to 104431 and returns Integer.class.
            switch (name.hashCode()) {
                case -1325958191:
                    if (name.equals("double")) {
                        return (Class) Double.class;
                    }
                    break;
                case 104431:
                    if (name.equals("int")) {
                        return (Class) Integer.class;
                    }
                    break;
                case 3039496:
                    if (name.equals("byte")) {
                        return (Class) Byte.class;
                    }
                    break;
                case 3052374:
                    if (name.equals("char")) {
                        return (Class) Character.class;
                    }
                    break;
                case 3327612:
                    if (name.equals("long")) {
                        return (Class) Long.class;
                    }
                    break;
                case 3625364:
                    // void.class maps to Void.class, even though no values of that type exist.
                    if (name.equals("void")) {
                        return (Class) Void.class;
                    }
                    break;
                case 64711720:
                    if (name.equals("boolean")) {
                        return (Class) Boolean.class;
                    }
                    break;
                case 97526364:
                    if (name.equals("float")) {
                        return (Class) Float.class;
                    }
                    break;
                case 109413500:
                    if (name.equals("short")) {
                        return (Class) Short.class;
                    }
            }
            return clazz;
        }
    }

    public static final <T> z6a<T> c(Class<T> javaClass) {
        return v0h.b(javaClass);
    }
}
