package unnamed;

/**
 * The binder may accept a supertype of T, so a broader binder can format the input.
 */
public interface TypeFormatter extends ResultSource3 {
    <T> String format(final ItemBinder<? super T> binder, final T input);
}
