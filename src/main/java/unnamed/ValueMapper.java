/*
 * Declares a mapper that converts an InteractionOrigin into a ModifierHolder.
 */
package unnamed;

public interface ValueMapper extends MapperBase
{
    ModifierHolder convert(InteractionOrigin source);

    @Override
    int hashCode();
}
