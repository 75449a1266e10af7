/*
 * Callback interface with one method, onResult, that receives a CallbackResult.
 */
package unnamed;

public interface ResultCallback6 {
   void onResult(CallbackResult result);
}
