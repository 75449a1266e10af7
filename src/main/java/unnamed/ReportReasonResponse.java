package unnamed;

/**
 * Equality and the hash both cover all five fields in declaration order.
 */
public final class ReportReasonResponse {
    @uij("id")
    private int id;
    @uij("slug")
    private String slug;
    @uij("title")
    private String title;
    @uij("description")
    private String description;
    @uij("reason")
    private ReasonConfig reason;

    public final String getDescription() {
        return this.description;
    }

    public final int getId() {
        return this.id;
    }

    public final ReasonConfig getReason() {
        return this.reason;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Strings and reason are compared with ObjectsUtil.c. Each is checked only after the id
     * matches.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ReportReasonResponse)) {
            return false;
        }
        ReportReasonResponse reportReasonResponse = (ReportReasonResponse)object;
        if (this.id != reportReasonResponse.id) {
            return false;
        }
        if (!ObjectsUtil.c(this.slug, reportReasonResponse.slug)) {
            return false;
        }
        if (!ObjectsUtil.c(this.title, reportReasonResponse.title)) {
            return false;
        }
        if (!ObjectsUtil.c(this.description, reportReasonResponse.description)) {
            return false;
        }
        return ObjectsUtil.c(this.reason, reportReasonResponse.reason);
    }

    public int hashCode() {
        // slug and title are hashed without a null check, so they must be non-null here. A null
        // description or reason contributes 0.
        return (((this.id * 31 + this.slug.hashCode()) * 31 + this.title.hashCode()) * 31 + (this.description == null ? 0 : this.description.hashCode())) * 31 + (this.reason != null ? this.reason.hashCode() : 0);
    }

    public String toString() {
        // The reason field is printed under the label reasonConfig.
        return "ReportReasonResponse(id=" + this.id + ", slug=" + this.slug + ", title=" + this.title + ", description=" + this.description + ", reasonConfig=" + this.reason + ")";
    }
}
