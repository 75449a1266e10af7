package unnamed;

/**
 * Both components are built once, when the class initializes, and every caller gets the same
 * instances.
 */
public final class ServiceLocator {
    public static final PrimaryComponent firstInstance = new PrimaryComponent();
    public static final SecondaryComponent secondInstance = new SecondaryComponent();

    public static final SecondaryComponent getFirstInstance() {
        return secondInstance;
    }

    public static final PrimaryComponent getSecondInstance() {
        return firstInstance;
    }
}
