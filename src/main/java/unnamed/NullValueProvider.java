package unnamed;

import java.util.List;

/**
 * The list local is otherwise unused, and dropping the read would lose the initialization order.
 */
public final class NullValueProvider implements iuo {
    @Override
    public final Object b() {
      // Reading quo.a makes sure that class is initialized before the value is fetched.
      List list = quo.a;
      return sip.c();
    }
  }
