package unnamed;

/**
 * Implemented by the application: background jobs get the credential store from the application
 * context.
 */
public interface CredentialStoreProvider {
    CredentialStore provideCredentialStore();
}
