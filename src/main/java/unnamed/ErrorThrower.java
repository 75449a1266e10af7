/*
 * Both helpers always throw, joining two values into the message: one throws a CodedException with
 * a code, the other an IllegalArgumentException appended onto a given builder.
 */
package unnamed;

public final class ErrorThrower {
    public static void throwError(Object first, Object second, int code) {
        throw new CodedException(code, String.valueOf(first) + second);
    }

    public static void throwWithMessage(StringBuilder sb, Object first, Object second) {
        throw new IllegalArgumentException(((StringBuilder) sb.append(first).append(second)).toString());
    }
}
