package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.radioPlayer.model.Metadata;
import org.zenvevex.belrotro.radioPlayer.model.PlayerError;
import org.zenvevex.belrotro.radioPlayer.model.Station;
import org.zenvevex.belrotro.radioPlayer.model.repository.SongCoverRepository;

import songcover.SongCoverRequestParamsModel;
import unnamed.NavigationController;
import unnamed.PlayerListener;
import unnamed.RouteUpdateListener;
import unnamed.Track;

/**
 * The radio player's sheets (player, stations, add station), shared in their activity: what the
 * radio presenter reports through {@link NavigationController} (playback state code, error,
 * stations, now-playing metadata with the song's cover), the sheets' auto-close switches, and the
 * player's commands.
 */
public class AddStationViewModel extends AndroidViewModel implements RouteUpdateListener {
    private final NavigationController radio;
    private final SongCoverRepository covers = new SongCoverRepository();
    private final MutableLiveData<Metadata> metadata = new MutableLiveData<>();
    private final MutableLiveData<Integer> playbackState;
    private final MutableLiveData<PlayerError> error;
    private final MutableLiveData<List<Track>> stations;
    private final MutableLiveData<Boolean> submitting = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> autoCloseEnabled = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> stationsAutoCloseEnabled = new MutableLiveData<>(true);
    private Track station;

    public AddStationViewModel(@NonNull Application application) {
        super(application);
        radio = NavigationController.getInstance(application);
        playbackState = new MutableLiveData<>(radio.getCurrentIndex());
        error = new MutableLiveData<>(radio.getStatus());
        stations = new MutableLiveData<>(new ArrayList<>(radio.getRemainingItems()));
        station = radio.getCurrentItem();
        radio.setListener(this);
        if (radio.getRouteState() != null)
            onSummaryChanged(radio.getRouteState());
    }

    public MutableLiveData<Metadata> getMetadata() {
        return metadata;
    }

    public MutableLiveData<Integer> getPlaybackState() {
        return playbackState;
    }

    public MutableLiveData<PlayerError> getError() {
        return error;
    }

    public MutableLiveData<List<Track>> getStations() {
        return stations;
    }

    public MutableLiveData<Boolean> getSubmitting() {
        return submitting;
    }

    public MutableLiveData<Boolean> getAutoCloseEnabled() {
        return autoCloseEnabled;
    }

    public MutableLiveData<Boolean> getStationsAutoCloseEnabled() {
        return stationsAutoCloseEnabled;
    }

    public void play() {
        radio.getNavigator().playCurrent();
    }

    public void pause() {
        radio.getNavigator().pause();
    }

    public void next() {
        radio.getNavigator().playNext();
    }

    public void previous() {
        radio.getNavigator().playPrevious();
    }

    public void playStation(Track track) {
        radio.prepareItem(track);
    }

    /** Saves a station the user added and puts it in the radio's list. */
    public void addStation(Station added) {
        radio.addRouteItem(new Track(added.getUrl(), added.getId(), added.getName(), null, false, true, 0));
    }

    @Override
    public void onRoutesChanged(List<Track> routes) {
        stations.postValue(new ArrayList<>(routes));
    }

    @Override
    public void onProgressChanged(int progress) {
        playbackState.postValue(progress);
    }

    @Override
    public void onTrafficChanged(PlayerError status) {
        error.postValue(status);
    }

    @Override
    public void onSelectedRouteChanged(Track route) {
        station = route;
    }

    /**
     * The station's title with the song and singer the stream names; the song's cover, once the
     * cover service finds it, replaces the stream's image.
     */
    @Override
    public void onSummaryChanged(PlayerListener summary) {
        String stationName = station == null ? null : station.getTitle();
        metadata.postValue(new Metadata(stationName, summary.getTitle(), summary.getArtist(), summary.getImageUri(), 0, false));
        covers.cancelRequest();
        covers.requestSongCover(new SongCoverRequestParamsModel(summary.getTitle(), summary.getArtist()), cover ->
                metadata.postValue(new Metadata(stationName, summary.getTitle(), summary.getArtist(), cover.getImageUrl(), 0, false)));
    }

    @Override
    protected void onCleared() {
        covers.cancelRequest();
        radio.setListener(null);
    }
}
