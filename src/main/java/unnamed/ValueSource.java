package unnamed;

/**
 * Callers check isReady before getValue, because the value may not be accessible yet.
 */
public interface ValueSource {

  /** Signals whether the Value can be accessed or not */
  boolean isReady();

  /** The current value managed by this provider. */
  SourceValue getValue();

}
