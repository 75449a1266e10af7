package unnamed;

/**
 * A key a skin resolves to a marker symbol: a LocationKind or a RoadKey.
 */
public interface LocationKey {
}
