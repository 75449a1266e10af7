package unnamed;

public final class RouteInfoMapperKt {
    /**
     * A missing flags object or a null flag maps to false. For example, a reason with first = true
     * and second = null gives (true, false).
     */
    public static final Reason toRouteInfo(ReportReasonResponse receiver) {
        int id = receiver.getId();
        String slug = receiver.getSlug();
        String title = receiver.getTitle();
        String description = receiver.getDescription();
        BuildReasonFlags reason = receiver.getReason();
        boolean second = false;
        Boolean firstFlag;
        boolean first;
        if (reason != null && (firstFlag = reason.getFirst()) != null) {
            first = firstFlag;
        } else {
            first = false;
        }
        BuildReasonFlags reason2 = receiver.getReason();
        if (reason2 != null) {
            Boolean secondFlag = reason2.getSecond();
            if (secondFlag != null) {
                second = secondFlag;
            }
        }
        return new Reason(id, slug, title, description, first, second);
    }
}
