package unnamed

/**
 * What a tile layer is: one of the map's typed layers, whose key also names its tiles in the
 * offline maps' store, or a layer of its own.
 */
sealed class LayerOptions {
    data class Typed(val type: TileLayerType) : LayerOptions()

    object Untyped : LayerOptions()
}
