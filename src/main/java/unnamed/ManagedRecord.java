/*
 * Record contract with index, key, value, timestamp and count getters, two setters and remove.
 */
package unnamed;

public interface ManagedRecord {

    int getIndex();

    String getKey();

    String getValue();

    long getTimestamp();

    void setPriority(int priority);

    void setStatus(int status);

    int getCount();

    void remove();

}
