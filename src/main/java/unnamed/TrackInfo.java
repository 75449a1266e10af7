/*
 * Mutable track description holding title, label, size, count and an enabled flag. enabled has
 * only a getter and count only a setter.
 */
package unnamed;

public class TrackInfo {

    public String title;

    public String label;

    public int size;

    public int count;

    public boolean enabled;

    public TrackInfo() {

    }

    /**
     * Copies all five fields from other, which must not be null.
     */
    public TrackInfo(TrackInfo other) {
        this.title = other.title;
        this.size = other.size;
        this.label = other.label;
        this.count = other.count;
        this.enabled = other.enabled;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return size;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
