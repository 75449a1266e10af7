/*
 * Callback interface that receives a single boolean result through onResult.
 */
package unnamed;

public interface ResultCallback {
    void onResult(boolean value);
}
