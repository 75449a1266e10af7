/*
 * Declares one transform step that maps a value to a result, given a TransformContext.
 */
package unnamed;

public interface Transformer5 extends ModifierHolder {
    Object transform(TransformContext context, Object value);
}
