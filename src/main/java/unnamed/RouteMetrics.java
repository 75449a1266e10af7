/*
 * Declares two nullable boxed accessors, an Integer priority and a Float weight.
 */
package unnamed;

public interface RouteMetrics {

    Integer getPriority();

    Float getWeight();
}
