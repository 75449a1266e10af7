package org.zenvevex.belrotro.radioPlayer.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.radioPlayer.model.Station;

import unnamed.Track;
import viewmodel.AddStationViewModel;

/**
 * A page of the stations sheet: the radio's stations by title; a tapped one plays and is handed
 * to the sheet's selector.
 */
public class StationListFragment extends Fragment {
    private StationSelector stationSelector = StationSelector.getInstance();
    private final List<Track> stations = new ArrayList<>();

    public void setStationSelector(StationSelector stationSelector) {
        this.stationSelector = stationSelector;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AddStationViewModel viewModel = new ViewModelProvider(requireActivity()).get(AddStationViewModel.class);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Track track = stations.get(position);
                ((TextView) holder.itemView).setText(track.getTitle());
                holder.itemView.setOnClickListener(v -> {
                    viewModel.playStation(track);
                    Station station = new Station();
                    station.setId(track.getSlug());
                    station.setName(track.getTitle());
                    station.setUrl(track.getStreamUrl());
                    station.setActive(true);
                    stationSelector.select(station);
                });
            }

            @Override
            public int getItemCount() {
                return stations.size();
            }
        };
        list.setAdapter(adapter);
        viewModel.getStations().observe(getViewLifecycleOwner(), tracks -> {
            stations.clear();
            stations.addAll(tracks);
            adapter.notifyDataSetChanged();
        });
        return list;
    }
}
