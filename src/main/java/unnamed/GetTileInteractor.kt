package unnamed

class GetTileInteractor(
    private val tileChecker: TileChecker,
    private val inProgressFetchingTileUseCase: GetInProgressFetchingTileUseCase,
    private val tileUseCase: TileUseCase,
    private val tileCache: TileCache,
    private val streamRepository: StreamRepository,
    private val clock: Clock,
) {

    suspend operator fun invoke(
        tileLayer: TileLayer2,
        layerSource: LayerSource,
    ): Tile? {
        // Steps run in order, and each one returns as soon as it yields a tile. The order is: an
        // uncached segment, an in-progress fetch, the preloaded tile when isExpired reports true,
        // then the cache update, and finally a full fetch.
        val isCacheable = tileChecker.isCacheable(
            tileLayer = tileLayer,
            layerSource = layerSource,
        )
        if (!isCacheable) {
            // The end time is now plus the source duration. For example, 1_000_000 + 30_000 gives
            // 1_030_000.
            val calculatedTileEndTime = clock.currentTimeMillis + layerSource.durationMillis
            return streamRepository.createSegment(layerSource.isLive, calculatedTileEndTime)
        }

        val inProgress = inProgressFetchingTileUseCase(tileLayer, layerSource)
        if (inProgress != null) return inProgress

        val currentTimeMillis = clock.currentTimeMillis

        val preloadedTile = streamRepository.fetchMedia(layerSource, tileLayer)
        if (preloadedTile != null && preloadedTile.isExpired(currentTimeMillis)) return preloadedTile

        val cachedTiles = tileCache.update(
            layerSource = layerSource,
            tileToUseFromServer = preloadedTile,
        )
        if (cachedTiles != null) return cachedTiles
        return tileUseCase.execute(tileLayer, layerSource, preloadedTile)
    }

}
