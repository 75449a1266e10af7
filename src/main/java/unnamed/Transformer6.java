/*
 * Turns an Input into a Bundling in a single call.
 */
package unnamed;

public interface Transformer6 {

    Bundling transform(Input input);
}
