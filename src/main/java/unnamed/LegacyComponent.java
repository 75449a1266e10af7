/*
 * Deprecated subclass that adds nothing and inherits all its behavior from ComponentBase.
 */
package unnamed;

@Deprecated
public class LegacyComponent extends ComponentBase
{
}
