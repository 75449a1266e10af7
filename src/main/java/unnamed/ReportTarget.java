package unnamed;

/**
 * What a report sheet reports: a photo or a review (or reply), by its uuid. The type names the
 * kind to the report server and comes back in the sheet's result bundle.
 */
public abstract class ReportTarget {
    public final String id;

    protected ReportTarget(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public abstract String getType();

    /** A photo, by its uuid. */
    public static final class Photo extends ReportTarget {
        public Photo(String id) {
            super(id);
        }

        @Override
        public String getType() {
            return "photo";
        }
    }

    /** A review or reply, by its uuid. */
    public static final class Review extends ReportTarget {
        public Review(String id) {
            super(id);
        }

        @Override
        public String getType() {
            return "review";
        }
    }
}
