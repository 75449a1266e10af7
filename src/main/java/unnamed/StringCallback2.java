/*
 * Single-method callback that receives one string result.
 */
package unnamed;

public interface StringCallback2 {
    void onResult(String str);
}
