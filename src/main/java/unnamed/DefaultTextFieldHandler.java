package unnamed;

/**
 * Stateless handler; BasicTextFieldKt.defaultHandler uses its single instance.
 */
public final class DefaultTextFieldHandler implements TextFieldHandler
{
    public final static DefaultTextFieldHandler instance;
    static {
        instance = new DefaultTextFieldHandler();
    }
}
