/*
 * Single-method callback that receives one NamedValue result.
 */
package unnamed;

public interface ResultCallback3 {

  void onResult(NamedValue result);
}
