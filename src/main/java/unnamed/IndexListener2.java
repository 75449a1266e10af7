/*
 * Single-method callback that receives an int index.
 */
package unnamed;

public interface IndexListener2 {
    void onIndex(int index);
}
