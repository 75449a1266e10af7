package unnamed;

public final class ErrorThrower2 {
    /**
     * Always throws. Both values are appended to sb, so the caller's builder is changed too.
     */
    public static void throwWithMessage(StringBuilder sb, Object first, Object second) {
        throw new IllegalArgumentException(((StringBuilder) sb.append(first).append(second)).toString());
    }
}
