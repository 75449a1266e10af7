package org.zenvevex.belrotro.radioPlayer.ui.fragments;

import org.zenvevex.belrotro.radioPlayer.model.Station;

/**
 * Tells the open stations sheet which station was picked on one of its pages.
 */
public final class StationSelector {
    private static final StationSelector INSTANCE = new StationSelector();
    private OnStationSelectedListener listener;

    private StationSelector() {
    }

    public static StationSelector getInstance() {
        return INSTANCE;
    }

    public void setOnStationSelectedListener(OnStationSelectedListener listener) {
        this.listener = listener;
    }

    public void select(Station station) {
        if (listener != null)
            listener.onStationSelected(station);
    }

    public interface OnStationSelectedListener {
        void onStationSelected(Station station);
    }
}
