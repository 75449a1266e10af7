package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ModelMapper {
    /**
     * Copies field by field, keeping input order. A null element throws.
     */
    public static final List<Track> toTrackList(List<StationPreference> list) {
        List<StationPreference> items = list;
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(items, 10));
        for (StationPreference stationPreference : items) {
            arrayList.add(new Track(stationPreference.getPath(), stationPreference.getTitle(), stationPreference.getId(), stationPreference.getImageUrl(), stationPreference.isPodcast(), stationPreference.isAddedByUser(), stationPreference.getBitmapResource()));
        }
        return arrayList;
    }

    /**
     * Inverse of toTrackList. The seven constructor arguments must stay in the same order in both
     * mappers so a round trip preserves every field.
     */
    public static final List<StationPreference> toStationPreferenceList(List<? extends Track> list) {
        List<? extends Track> items = list;
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(items, 10));
        for (Track track : items) {
            arrayList.add(new StationPreference(track.getPath(), track.getTitle(), track.getId(), track.getImageUrl(), track.isPodcast(), track.isAddedByUser(), track.getBitmapResource()));
        }
        return arrayList;
    }
}
