package unnamed;

public final class RouteInfoMapperKt {
    /**
     * A missing flags object or a null flag maps to false. For example, a reason with
     * hasDescription = true and isDescriptionRequired = null gives (true, false).
     */
    public static final Reason toRouteInfo(ReportReasonResponse receiver) {
        int id = receiver.getId();
        String slug = receiver.getSlug();
        String title = receiver.getTitle();
        String description = receiver.getDescription();
        ReasonConfig reason = receiver.getReason();
        boolean second = false;
        Boolean firstFlag;
        boolean first;
        if (reason != null && (firstFlag = reason.getHasDescription()) != null) {
            first = firstFlag;
        } else {
            first = false;
        }
        ReasonConfig reason2 = receiver.getReason();
        if (reason2 != null) {
            Boolean secondFlag = reason2.getDescriptionRequired();
            if (secondFlag != null) {
                second = secondFlag;
            }
        }
        return new Reason(id, slug, title, description, first, second);
    }
}
