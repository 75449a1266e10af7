/*
 * Concrete subclass of AbstractContentBox that adds no members of its own.
 */
package unnamed;

public class ContentBoxBase extends AbstractContentBox {

}
