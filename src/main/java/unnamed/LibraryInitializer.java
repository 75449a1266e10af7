package unnamed;

public final class LibraryInitializer {
  static {
    // Reading the holder's static field forces its class to initialize.
    LibraryLoader.Holder holder = LibraryLoader.Holder.INSTANCE;
  }

  /**
   * The body is empty. Calling it loads this class, which runs the static block once.
   */
  public static void initialize() {
  }
}
