package unnamed;

/**
 * Mapped from the stickyHandler JSON key. Only a getter is exposed.
 */
public class StickyHandlerHolder {
    @JsonField("stickyHandler")
    private String stickyHandler;

    public String getStickyHandler() {
        return this.stickyHandler;
    }
}
