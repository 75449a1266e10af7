/*
 * Shows the step-by-step instructions of one public-transport route option in a vertical list,
 * styled for day or night. A host passes route details to setRoute. If the view does not exist
 * yet, the details are only stored, and onCreateView replays them once the adapter is built. The
 * fragment listens on the default EventBus for command 53 to switch its night flag. It posts
 * command 41080 when a line in the list is tapped.
 */
package org.zenvevex.belrotro.state.route.bus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.List;

import org.belrotro.routing.state.bus.adapter.InstructionAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.belrotro.routing.model.publictransportation.PublicTransportationInstruction;
import org.belrotro.routing.model.publictransportation.PublicTransportationRouteDetails;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class BusRouteBodyFragment extends Fragment {
    public InstructionAdapter adapter;

    @BindView(R.id.rvRoute)
    public RecyclerView rvRoute;

    public boolean night;
    public PublicTransportationRouteDetails routeDetails;
    /**
     * Index into the route's list of instruction lists that is currently shown; setRoute copies
     * routeIndex into it only once the adapter exists.
     */
    public int selectedIndex = 0;
    public int routeIndex = 0;

    public static BusRouteBodyFragment newInstance(boolean night) {
        Bundle args = new Bundle();
        args.putBoolean("night", night);
        BusRouteBodyFragment fragment = new BusRouteBodyFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance across configuration changes, so routeDetails, routeIndex and night
        // survive and onCreateView can rebuild the list from them.
        setRetainInstance(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            night = getArguments().getBoolean("night");
        }
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bus_route_body, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvRoute.setLayoutManager(layoutManager);

        adapter = new InstructionAdapter(getContext(), night);
        // A tapped line is posted as a one-element list under command 41080.
        adapter.setClickListener(line -> {
            EventBus.getDefault().post(new MessageEvent(41080, Collections.singletonList(line)));
        });


        rvRoute.setHasFixedSize(true);
        rvRoute.setAdapter(adapter);


        if (routeDetails != null) {
            setRoute(routeDetails, routeIndex);
        }

        adapter.setNight(night);
        return view;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCommand() == 53) {
            night = (boolean) event.getData().get(0);
            // Writing the flag back into the arguments lets a recreated fragment read the current
            // mode in onCreate instead of the one it was created with.
            if (getArguments() != null) getArguments().putBoolean("night", night);
            // The adapter is null until onCreateView runs, so an early event only updates the
            // field and arguments.
            if (adapter != null) adapter.setNight(night);
        }
    }

    public void setRoute(PublicTransportationRouteDetails routeDetails, int routeIndex) {
        this.routeDetails = routeDetails;
        this.routeIndex = routeIndex;
        // Before the view exists the route is only stored, and onCreateView calls this method
        // again with the stored values.
        if (adapter == null)
            return;
        selectedIndex = routeIndex;
        updateInstructions();
    }

    /**
     * Requires routeDetails to be set and selectedIndex to be a valid index into its list of
     * instruction lists; an empty list leaves the adapter unchanged.
     */
    public final void updateInstructions() {
        List<List<PublicTransportationInstruction>> routeInstructions = routeDetails.getRouteInstructions();
        if (routeInstructions.size() > 0) {
            setInstructions(routeInstructions.get(selectedIndex));
        }
    }

    public final void setInstructions(List<PublicTransportationInstruction> instructions) {
        adapter.setInstructions(instructions);
    }
}
