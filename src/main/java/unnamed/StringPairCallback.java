/*
 * Callback that receives one key and value string pair per call.
 */
package unnamed;

public interface StringPairCallback {
    void onStringPair(String key, String value);
}
