/*
 * Asks the stored ObjectProvider factories, in array order, whether they support a message class,
 * and delegates getProvider to the first one that does; hasProvider answers the same question
 * without delegating.
 */
package unnamed;

public final class CompositeMessageFactory implements ObjectProvider {

  public final ObjectProvider[] factories;

  public CompositeMessageFactory(ObjectProvider... factories) {
    this.factories = factories;
  }

  @Override
  public final MessageTypeInfo getProvider(Class c) {
    // Only the first two factories are consulted.
    for (int i = 0; i < 2; i++) {
      ObjectProvider factory = factories[i];
      if (factory.hasProvider(c)) {
        return factory.getProvider(c);
      }
    }

    // Reached only when neither consulted factory supports c; the failure goes through
    // ThrowHelper.unsupported with the class name, and null is returned only if that call returns.
    ThrowHelper.unsupported("No factory is available for message type: " + c.getName());
    return null;
  }

  @Override
  public final boolean hasProvider(Class c) {
    for (int i = 0; i < 2; i++) {
      if (factories[i].hasProvider(c)) {
        return true;
      }
    }

    return false;
  }
}
