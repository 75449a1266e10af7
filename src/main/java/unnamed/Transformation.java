/*
 * Contract for turning a resource of type Z into a resource of type R, using the given encode
 * options.
 */
package unnamed;

public interface Transformation<Z, R> {

   Resource2<R> transform(Resource2<Z> resource, EncodeOptions options);
}
