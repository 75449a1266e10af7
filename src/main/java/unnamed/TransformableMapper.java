/*
 * Maps one Transformable to another through a single apply method.
 */
package unnamed;

public interface TransformableMapper {
    Transformable apply(Transformable input);
}
