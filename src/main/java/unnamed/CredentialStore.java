/*
 * Declares a string store with continuation-based read and write calls and a plain synchronous key
 * check.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface CredentialStore {
    Object readValue(String str, Continuation<? super String> continuation);

    boolean containsKey(String str);

    Object writeValue(String str, Continuation<? super String> continuation);
}
