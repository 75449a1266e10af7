/*
 * Adds visible X bounds, per-axis transformer and inversion queries, and chart data to the chart
 * core.
 */
package unnamed;

public interface ChartInterface extends ChartCore {
    float getLowestVisibleX();

    float getHighestVisibleX();

    ViewportMatrices getTransformer(wpn.a axis);

    boolean isInverted(wpn.a axis);

    ma1 getData();
}
