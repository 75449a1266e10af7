/*
 * Declares one method returning a float; no range is enforced here.
 */
package unnamed;

public interface FloatProvider {
    float getFraction();
}
