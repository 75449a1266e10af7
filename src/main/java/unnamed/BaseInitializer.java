/*
 * Runs one-time setup. The constructor asks the host to prepare. initialize() runs the subclass
 * hook onInitialize() at most once, then tells the host it is initialized and sets the flag that
 * checkInitialized() reads.
 */
package unnamed;

public abstract class BaseInitializer extends ScopedHolder {
  public boolean initialized;

  public abstract boolean onInitialize();

  public BaseInitializer(HostContext host) {
    super(host);
    this.host.prepare();
  }

  public final boolean isInitialized() {
    if (this.initialized) {
      return true;
    } else {
      return false;
    }
  }

  public final void checkInitialized() {
    if (this.isInitialized()) {
      return;
    }
    Assertions.fail("Not initialized");
  }

  /**
   * Runs onInitialize() once and marks the host as initialized.
   */
  public final void initialize() {
    if (!this.initialized) {
      this.onInitialize();
      this.host.markInitialized();
      // Set last, so if onInitialize or markInitialized throws, the flag stays false.
      this.initialized = true;
    } else {
      Assertions.fail("Can't initialize twice");
    }
  }
}
