package unnamed;

/**
 * Stateless handler; BasicTextFieldKt.defaultHandler uses its single instance.
 */
public final class NoOpHandler implements TextFieldHandler
{
    public final static NoOpHandler instance;
    static {
        instance = new NoOpHandler();
    }
}
