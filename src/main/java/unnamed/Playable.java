/*
 * Contract for an identifiable, titled item whose position, index, label, timestamp and visibility
 * can be set, cleared or refreshed.
 */
package unnamed;

public interface Playable {

    long getId();

    String getTitle();

    void setPosition(int position);

    void setIndex(int index);

    void setLabel(String label);

    void clear();

    void setTimestamp(long timeStamp);

    void setVisible(boolean visible);

    boolean isVisible();

    void refresh();
}
