package unnamed;

/**
 * The application graph's shared services.
 */
public interface CoreComponent {
    CredentialStore getCredentialStore();
}
