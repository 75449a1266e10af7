/*
 * Stores search history through HistoryDao and exposes it as Rx and reactive-streams types. Writes
 * run fire-and-forget on the io scheduler. filter also removes the entries the new record
 * supersedes, then upserts the record and commits. Reads either take one snapshot of a DAO flow
 * via first() or stream the full list continuously, converting entities with the map projection.
 * The last keyword passed through filter is kept in memory so that a refined search can replace
 * the shorter one.
 */
package unnamed

import io.reactivex.Maybe
import io.reactivex.Single
import unnamed.Schedulers
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asPublisher
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle
import org.reactivestreams.Publisher

class HistoryRepositoryImpl(
    private val historyDao: HistoryDao,
    private val geoTransformer: MapProjection,
) : HistoryRepository {

    companion object

    /**
     * Empty until the first keyword passes through filter, so the first keyword never removes a
     * related entry.
     */
    private var lastKeyword = ""

    override fun save(record: SearchRecord) {
        Maybe.fromCallable {
            saveRecord(record)
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    private fun saveRecord(record: SearchRecord) {
        historyDao.insert(CoordinateRouteConverter.toDataModel(record, geoTransformer))
    }

    override fun getAllLocations(): Single<List<ActionItem2>> {
        return rxSingle {
            historyDao.observeLocations().first().toLocationList()
        }
    }

    override fun filter(record: SearchRecord) {
        Maybe.fromCallable {
            filterHistory(record)
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    private fun filterHistory(record: SearchRecord) {
        // The record is stamped with the current time before conversion, so the upserted entry
        // carries the time of this call.
        record.timestamp = Date(System.currentTimeMillis())
        val all = historyDao.getAll()

        val include = mutableListOf<HistoryEntity>()
        when (record.type) {
            RecordType.LOCATION -> {
                if (record.name != null) {
                    val l = all.filter { item -> item.type == RecordType.LOCATION && item.name != null }
                        .filter { item -> record.name == item.name }
                    include.addAll(l)
                } else {
                    val origin = record.coordinate
                    // Unnamed locations count as the same place when closer than 20 units
                    val l = all.filter { item -> item.type == RecordType.LOCATION && item.name == null }
                        .filter { item ->
                            val point = item.lat.toGeoPoint(item.lng)
                            // If either coordinate is missing the distance is taken as 0, so that
                            // unnamed location is always removed as a duplicate.
                            val distance = if (origin == null || point == null) 0.0 else origin.distanceTo(point)
                            distance < 20
                        }
                    include.addAll(l)
                }
            }
            RecordType.KEYWORD -> {
                // A keyword containing the previous one replaces it: after "caf", filtering "cafe"
                // also drops the "caf" entry.
                val hasSimilarTerms = lastKeyword.isNotBlank() && record.keyword.contains(lastKeyword)
                val l = all.filter { item -> item.type == RecordType.KEYWORD }
                    .filter { item ->
                        record.keyword == item.keyword ||
                            (hasSimilarTerms && item.keyword == lastKeyword)
                    }
                include.addAll(l)
                lastKeyword = record.keyword
            }
        }
        // Matches are compared by identity, so only the exact entities collected above are
        // dropped; the rest are written back before the new record is upserted.
        historyDao.replaceAll(all.filterNot { item -> include.any { it === item } })
        historyDao.upsert(CoordinateRouteConverter.toDataModel(record, geoTransformer))
        historyDao.commit()
    }

    override fun getAll(): Publisher<List<MenuItem2>> {
        // Unlike getAllLocations, this stays subscribed to the DAO and re-emits the converted list
        // on every change.
        return historyDao.observeAll().map { list -> list.toUiList() }.asPublisher()
    }

    override fun search(keyword: String): Maybe<List<SearchRecord>> {
        return rxMaybe {
            historyDao.observeSearch(keyword).first().map { item ->
                CoordinateRouteConverter.toRouteData(item, geoTransformer)
            }
        }
    }

    /**
     * The receiver is the latitude; both parts must be present, otherwise the point is null.
     */
    private fun Double?.toGeoPoint(longitude: Double?): Coordinate4326? {
        return if (this != null && longitude != null) geoTransformer.transform(MapPoint(this, longitude)) else null
    }

    private fun List<HistoryEntity>.toUiList(): List<MenuItem2> {
        return map { item ->
            when (item.type) {
                RecordType.LOCATION -> ActionItem2.create(item, geoTransformer)
                RecordType.KEYWORD -> HeaderItem.create(item)
                else -> HeaderItem.create(item)
            }
        }
    }

    private fun List<HistoryEntity>.toLocationList(): List<ActionItem2> {
        return this.filter { item -> item.type == RecordType.LOCATION }.map { item -> ActionItem2.create(item, geoTransformer) }
    }
}
