/*
 * Always throws a ReportableException whose message joins s, the three objects and a closing
 * double quote.
 */
package unnamed;

public final class ErrorUtils {
    public static void fail(final String s, final Object o, final Object o2, final Object o3) throws ReportableException {
        throw new ReportableException(new StringBuilder(s).append(o).append(o2).append(o3).append("\"").toString());
    }
}
