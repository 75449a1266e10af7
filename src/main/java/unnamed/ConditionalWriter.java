/*
 * Wraps a ValueWriter so raw text either passes through as raw or, when the constructor flag is
 * false, is written as an ordinary string.
 */
package unnamed;

public final class ConditionalWriter extends ValueWriter {
  public final boolean _forwardToSuper;

  public ConditionalWriter(OutputTarget o, boolean f) {
    super(o);
    _forwardToSuper = f;
  }

  /*
  /**********************************************************************
  /* Overrides
  /**********************************************************************
   */

  @Override
  public void writeRaw(String text) {
    if (_forwardToSuper) {
      super.writeRaw(text);
      return;
    }
    super.writeString(text);
  }

}
