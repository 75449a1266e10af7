/*
 * A single no-argument boolean check, which a lambda or method reference can implement.
 */
package unnamed;

public interface ConditionPredicate {
    boolean test();
}
