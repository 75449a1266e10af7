/*
 * Supplies one ContextualFunctionBase through getResult, with no parameters.
 */
package unnamed;

public interface ResultSource3 {
    ContextualFunctionBase getResult();
}
