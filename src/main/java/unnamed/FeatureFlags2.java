/*
 * Four boolean feature switches, declared as an interface that implementations answer.
 */
package unnamed;

public interface FeatureFlags2 {
     boolean isEnabledA();

     boolean isEnabledB();

     boolean isEnabledC();

     boolean isEnabledD();
}
