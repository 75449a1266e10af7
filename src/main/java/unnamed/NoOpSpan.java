/*
 * A span for the Sentry tracing API that does nothing. Each method either ignores its arguments or
 * returns null, a fixed value, or a newly built placeholder object, so callers can hold it and
 * call it freely while the object itself stores nothing. The child-span factories h, j and t all
 * return hod.v() instead of creating a span.
 */
package unnamed;

public final class NoOpSpan implements l89 {
  /**
   * One shared instance is enough because the class has no fields of its own.
   */
  public static final NoOpSpan INSTANCE = new NoOpSpan();

  public static NoOpSpan getInstance() {
    return INSTANCE;
  }

  @Override
  public io.sentry.k0 a() {
    return null;
  }

  @Override
  public io.sentry.protocol.v b() {
    return io.sentry.protocol.v.b;
  }

  @Override
  public void e(io.sentry.k0 status, cfj finishDate) {
  }

  @Override
  public void finish() {}

  @Override
  public String getDescription() {
    return null;
  }

  @Override
  public boolean c() {
    return true;
  }

  @Override
  public Boolean d() {
    return null;
  }

  @Override
  public String getName() {
    return "";
  }

  @Override
  public cfj u() {
    return new rgj();
  }

  @Override
  public h89 h(
      String operation,
      String description,
      cfj timestamp,
      ks9 spanType) {
    return hod.v();
  }

  @Override
  public h89 j(
      String operation,
      String description,
      cfj timestamp,
      ks9 spanType,
      o9k options) {
    return hod.v();
  }

  @Override
  public void n(io.sentry.k0 status) {
    // do nothing
  }

  @Override
  public void g(String key) {
    // do nothing by intention
  }

  @Override
  public void m(String key, Object value) {
    // do nothing by intention
  }

  @Override
  public void i(String key, Number value) {
    // do nothing by intention
  }

  @Override
  public void f(String key, Number value, xac unit) {
    // do nothing by intention
  }

  @Override
  public io.sentry.i0 r() {
    return new io.sentry.i0(io.sentry.protocol.v.b, io.sentry.j0.b, "op", null, null);
  }

  @Override
  public h89 p() {
    return null;
  }

  @Override
  public e89 o() {
    return znd.b();
  }

  @Override
  public io.sentry.l0 l() {
    return new io.sentry.l0(io.sentry.protocol.v.b, "");
  }

  @Override
  public void k(
      io.sentry.k0 status,
      boolean drop,
      mu8 hint) {}

  @Override
  public h89 t(
      String operation, String description) {
    return hod.v();
  }

  @Override
  public cfj s() {
    return new rgj();
  }

  @Override
  public void q() {}
}
