package unnamed;

import dagger.internal.Factory;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import dagger.internal.Preconditions;

public final class ModelMapper implements Factory<CommentReportApi> {
	/**
	 * Builds the API through ServiceCreator.instance and passes it through
	 * Preconditions.checkNotNull.
	 */
	public static CommentReportApi create(final ServiceFactory serviceFactory) {
		return Preconditions.checkNotNull(ServiceCreator.instance.create(serviceFactory));
	}

    /**
     * Copies field by field, keeping input order. A null element throws.
     */
    public static final List<Track> toTrackList(List<StationPreference> list) {
        List<StationPreference> items = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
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
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (Track track : items) {
            arrayList.add(new StationPreference(track.getPath(), track.getTitle(), track.getId(), track.getImageUrl(), track.isPodcast(), track.isAddedByUser(), track.getBitmapResource()));
        }
        return arrayList;
    }
}
