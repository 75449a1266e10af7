/*
 * Mutable row model with a title, a subtitle and an int position, each with a plain getter and
 * setter; the strings default to null and the position to 0.
 */
package unnamed;

public class ListRow{

    public String getSubtitle() {
        return this.subtitle;
    }

    public String subtitle;

    public int getPosition() {
        return this.position;
    }

    public int position;

    public String getTitle() {
        return this.title;
    }

    public String title;

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
