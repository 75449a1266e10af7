/*
 * Singleton writer whose overrides of c3's methods, one per primitive type, one for String and the
 * no-argument q, all discard their input.
 */
package unnamed;

/** Writer that ignores every value written to it. */
public final class NoOpWriter extends c3 {

  public static final wij logger = xij.a();
  /**
   * A shared instance is enough because the class keeps no per-instance state.
   */
  public static final NoOpWriter INSTANCE = new NoOpWriter();

  @Override
  public void e(double value) {
  }

  @Override
  public void t(float value) {
  }

  @Override
  public void n(long value) {
  }

  @Override
  public void x(int value) {
  }

  @Override
  public void r(short value) {
  }

  @Override
  public void h(byte value) {
  }

  @Override
  public void A(String value) {
  }

  @Override
  public void v(char value) {
  }

  @Override
  public void s(boolean value) {
  }

  @Override
  public void q() {
  }

}
