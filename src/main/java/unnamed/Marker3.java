/*
 * Empty interface whose only content is the StabilityMarker annotation.
 */
package unnamed;

@StabilityMarker
public interface Marker3 {
}
