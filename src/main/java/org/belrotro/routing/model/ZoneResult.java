package org.belrotro.routing.model;

public class ZoneResult {

    /**
     * indicator time text to show as field for the ui.
     */
    private String timeText;

    /**
     * show if this zone is active for now.
     */
    private boolean enable;

    /**
     * Title that displays to user.
     */
    private String title;

    /**
     * Type of zone: Traffic or Air pollution
     */
    private ZoneType type;

    /**
     * Leaves the type, title and time text null and enable false. GetZoneResultListUseCase fills
     * them in through the setters.
     */
    public ZoneResult() {

    }

    public ZoneResult(ZoneType type, String timeText, boolean isEnable, String title) {
        this.type = type;
        this.timeText = timeText;
        this.enable = isEnable;
        this.title = title;
    }

    public String getTimeText() {
        return timeText;
    }

    public String getTitle() {
        return title;
    }

    public ZoneType getType() {
        return type;
    }

    public boolean isEnable() { return enable; }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(ZoneType type) {
        this.type = type;
    }
}
