/*
 * Serves chip groups and row chips built from a stored playback item, recent search shortcuts and
 * a fallback source. refresh stores a converted remote item and may clear recents. Reads fall back
 * whenever the item yields nothing or an error occurs. Flow variants recompute when the stored
 * item or, for row chips, the recents change. Synchronous variants read current values once under
 * the same fallback rules.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Repository for chip groups and row chips.
 *
 * Handles two types of chips:
 * - Category chips: from the stored playback item
 * - Recent chips: from the local recent shortcut store
 *
 * When no chips are available or an error occurs, the fallback source is used.
 *
 * Usage:
 * ```
 * // Reactive stream (preferred)
 * repository.getChipsFlow().collect { groups -> }
 * repository.getRowChips(3).collect { items -> }
 *
 * // Synchronous access (fallback only)
 * val chips = repository.getChips()
 * val rowChips = repository.getRowChipsSync(5)
 * ```
 */
class ChipsRepositoryImpl(
    private val remoteDataSource: ChipsRemoteDataSource,
    private val localDataSource: ItemStore,
    private val cache: RecentShortcutStore,
    private val fallback: ChipsFallbackSource,
    private val mapper: ChipsMapper,
    private val clock: Clock,
    private val dispatcher: CoroutineDispatcher
) : ChipsRepository {

    /**
     * Reads both stores once on the dispatcher, discarding the results and any failure.
     */
    override suspend fun warmUp() {
        withContext(dispatcher) {
            runCatching {
                localDataSource.getCurrent()
                cache.getAll()
            }
        }
    }

    override fun saveQuery(query: String?) {
        // Null, empty and whitespace-only queries are dropped; others are stored with the current
        // clock time.
        val normalized = query.takeIf { !it.isNullOrBlank() }
        if (normalized != null) {
            cache.add(
                RecentShortcut(
                    query = normalized,
                    timestamp = clock.now()
                )
            )
        }
    }

    override suspend fun refresh() {
        // A null fetch leaves stored data untouched; errors thrown by fetch propagate, while later
        // ones are swallowed.
        val appConfig = remoteDataSource.fetch() ?: return

        runCatching {
            convertResult(appConfig)?.let { playback ->
                localDataSource.setCurrent(playback)
                // Recents are cleared only when the new item has no row limit and yields at least
                // one summary.
                if (
                    playback.rowLimit == null &&
                    mapper.mapSummaries(playback).isNotEmpty()
                ) {
                    cache.clear()
                }
            }
        }
    }

    override fun clear() {
        localDataSource.clear()
    }

    override fun getChips(): List<ChipGroup> {
        return runCatching {
            val playback = localDataSource.getCurrent()
            extractChips(playback)
        }.getOrElse { fallback.getChips() }
    }

    /**
     * rowIndex caps the count: with 3 and eight resolved chips, only the first three are emitted.
     */
    override fun getRowChips(rowIndex: Int): Flow<List<SummarySource>> {
        return combine(
            localDataSource.currentFlow(),
            cache.flow()
        ) { playback, recents ->
            buildRowChips(playback, recents, rowIndex)
        }.catch {
            // Используем только внутренние ресурсы (фолбэк + дефолтные избранные)
            val fallbackChips = resolveChips(emptyList())
            // Recents are ignored here, and the flow completes after this single emission.
            emit(fallbackChips.take(rowIndex))
        }.flowOn(dispatcher)
    }

    override fun getRowChipsSync(rowIndex: Int): List<SummarySource> {
        return runCatching {
            val playback = localDataSource.getCurrent()
            buildRowChips(playback, cache.getAll(), rowIndex)
        }.getOrElse {
            val fallbackChips = resolveChips(emptyList())
            fallbackChips.take(rowIndex)
        }
    }

    override fun getChipsFlow(): Flow<List<ChipGroup>> = chipsFlow

    private val chipsFlow: Flow<List<ChipGroup>> =
        localDataSource.currentFlow()
            .map { playback -> extractChips(playback) }
            .catch {
                // Fallback on error
                emit(fallback.getChips())
            }
            .flowOn(dispatcher)

    /**
     * Преобразует модель плейбека в список групп; при пустом результате
     * возвращает группы из фолбэка.
     */
    private fun extractChips(playback: PlaybackItem?): List<ChipGroup> {
        val groups = playback?.let(mapper::mapGroups).orEmpty()
        // Empty mapped groups are replaced by fallback chips, just like a null item.
        return groups.ifEmpty(fallback::getChips)
    }

    private fun buildRowChips(
        playback: PlaybackItem?,
        recents: List<RecentShortcut>,
        rowIndex: Int
    ): List<SummarySource> {
        val summaryFeed = playback?.let(mapper::mapSummaries).orEmpty()
        // Without summaries, the merge is skipped and fallback chips ordered by recents are used.
        if (summaryFeed.isEmpty()) {
            val fallbackChips = resolveChips(recents)
            return fallbackChips.take(rowIndex)
        }

        val dynamicGroups = playback?.let(mapper::mapGroups).orEmpty()
        val groupPool = dynamicGroups.flatMap { it.chips }

        val summaries = summaryFeed
        // Summaries act as categories and also precede every group chip among the candidates.
        val candidates = summaryFeed + groupPool
        // A missing row limit is passed as 0.
        val merged = ListMerger.merge(
            serverCategories = summaries,
            serverFavorites = candidates,
            localFavorites = recents,
            rowLimit = playback?.rowLimit ?: 0
        )
        return merged.take(rowIndex)
    }

    private fun resolveChips(recents: List<RecentShortcut>): List<SummarySource> {
        val locals = recents
            .sortedWith(ChipsDescendingComparator())
            .mapNotNull { recent ->
                fallback.find(recent.query)
            }

        val defaults = fallback.defaults()
        val pool = fallback.getAll()

        // mapNotNull drops recents with no fallback match, and distinctBy keeps the first chip per
        // id, so a recent match outranks the same chip in defaults or pool.
        return (locals + defaults + pool)
            .distinctBy { it.id }
    }

    private class ChipsDescendingComparator : Comparator<RecentShortcut> {
        override fun compare(o1: RecentShortcut?, o2: RecentShortcut?): Int {
            // Swapped arguments sort newest first; compareValues ranks null lowest, so recents
            // without a timestamp go last.
            return compareValues(o2?.timestamp, o1?.timestamp)
        }
    }
}
