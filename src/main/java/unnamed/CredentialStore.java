package unnamed;

/**
 * Both reads and writes take a continuation and return their result as Object.
 */
public interface CredentialStore {
    Object readValue(String str, a14<? super String> continuation);

    boolean containsKey(String str);

    Object writeValue(String str, a14<? super String> continuation);
}
