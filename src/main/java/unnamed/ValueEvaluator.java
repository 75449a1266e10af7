/*
 * Single-method contract that computes a float from a style and a context.
 */
package unnamed;

public interface ValueEvaluator {
    float evaluate(LineDataSetStyle variable, EvaluationContext animationFraction);
}
