package unnamed;

/**
 * A system resource the application holds while it works and releases when its graph goes.
 */
public interface ResourceHandle {
    void release();
}
