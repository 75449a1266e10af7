package unnamed

class GetInProgressFetchingTileUseCase(
    private val tileRepository: TileRepository
) {

    suspend operator fun invoke(layer: TileLayer, index: LayerSource): Tile? =
        try {
            tileRepository.findInProgressFetch(index, layer)?.await()
        } catch (e: Exception) {
            null
        }
}
