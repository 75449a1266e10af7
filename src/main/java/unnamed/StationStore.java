package unnamed;

import java.util.List;

/**
 * Saved radio stations: the current list, the list of the older format, and the last played index.
 */
public interface StationStore {
    void clearLegacyStations();

    List<LegacyStationPreference> getLegacyStations();

    List<StationPreference> getStations();

    void saveStations(List<StationPreference> value);

    void setLastPlayedIndex(int i);

    int getLastPlayedIndex();
}
