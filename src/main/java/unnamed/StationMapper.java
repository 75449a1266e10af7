package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Maps the radio stations between the player's Track and the saved StationPreference.
 */
public final class StationMapper {
    /**
     * Copies field by field, keeping input order. A null element throws.
     */
    public static final List<Track> toTrackList(List<StationPreference> list) {
        List<StationPreference> items = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (StationPreference stationPreference : items) {
            arrayList.add(new Track(stationPreference.getPath(), stationPreference.getId(), stationPreference.getTitle(), stationPreference.getImageUrl(), stationPreference.isPodcast(), stationPreference.isAddedByUser(), stationPreference.getBitmapResource()));
        }
        return arrayList;
    }

    /**
     * Inverse of toTrackList. The seven constructor arguments must stay in the same order in both
     * mappers so a round trip preserves every field.
     */
    public static final List<StationPreference> toStationPreferenceList(List<? extends Track> list) {
        List<? extends Track> items = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (Track track : items) {
            arrayList.add(new StationPreference(track.getStreamUrl(), track.getTitle(), track.getSlug(), track.getImageUrl(), track.isPodcast(), track.isAddedByUser(), track.getBitmapResource()));
        }
        return arrayList;
    }
}
