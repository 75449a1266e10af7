/*
 * A single no-argument callback, modelFileLoadSuccess, with no return value.
 */
package unnamed;

public interface ModelLoadListener {
    void modelFileLoadSuccess();
}
