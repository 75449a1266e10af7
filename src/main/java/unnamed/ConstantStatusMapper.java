/*
 * Maps any StatusProvider to Status.NONE without reading it.
 */
package unnamed;

public final class ConstantStatusMapper {
    public static Status mapStatus(StatusProvider $this$mapStatus) {
        return Status.NONE;
    }
}
