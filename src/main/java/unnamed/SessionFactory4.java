package unnamed;

public final class SessionFactory4 implements Provider5<SessionFactory4Result> {
  public final d9g<k7l> provider;

  public SessionFactory4(d9g<k7l> provider) {
    this.provider = provider;
  }

  public static SessionFactory4 create(d9g<k7l> provider) {
    return new SessionFactory4(provider);
  }

  public static SessionFactory4Result newInstance(k7l clock) {
    return new SessionFactory4Result(clock);
  }

  @Override
  public SessionFactory4Result get() {
    return newInstance(this.provider.get());
  }
}
