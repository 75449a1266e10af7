package unnamed

class GetInProgressFetchingTileUseCase(
    private val tileRepository: TileFetchingQueueRepository
) {

    suspend operator fun invoke(layer: TileLayer2, index: LayerSource): Tile? =
        try {
            tileRepository.getTileFetchingDeferred(index, layer)?.await()
        } catch (e: Exception) {
            null
        }
}
