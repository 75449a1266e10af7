/*
 * Always throws IllegalArgumentException with both objects' string forms joined without a
 * separator; a null prints as "null".
 */
package unnamed;

public final class ExceptionThrower {

    public static void throwIllegalArgument(Object obj, Object obj2) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(obj);
        stringBuilder.append(obj2);
        throw new IllegalArgumentException(stringBuilder.toString().toString());
    }
}
