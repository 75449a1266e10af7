package unnamed;

/**
 * The map's part of the graph: the tile sources its layers read.
 */
public interface MapComponent {
    TileSources getTileSources();
}
