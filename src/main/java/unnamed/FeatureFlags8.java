/*
 * Four boolean flags, each read through its own getter.
 */
package unnamed;

public interface FeatureFlags8 {

    boolean isFirstFlag();

    boolean isSecondFlag();

    boolean isThirdFlag();

    boolean isFourthFlag();

}
