/*
 * Five data-source constants; all() builds a new array of them in declaration order.
 */
package unnamed;

public enum DataSource4 {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE;

    public static DataSource4[] all() {
        return new DataSource4[]{LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE};
    }
}
