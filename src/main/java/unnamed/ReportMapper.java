/*
 * Builds a TravelLogConfig from a ReportModel, passing c(), b() and a() in that order.
 */
package unnamed;

public final class ReportMapper {
    public static final TravelLogConfig convert(ReportModel $this$convert) {
        return new TravelLogConfig($this$convert.c(), $this$convert.b(), $this$convert.a());
    }
}
