package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.utils.DurationFormatter;
import org.zenvevex.belrotro.alterroute.interfaces.OnItemClickListener;
import org.zenvevex.belrotro.alterroute.interfaces.OnStartNavigateClickListener;
import org.zenvevex.belrotro.routing.RoutingType;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import java.util.ArrayList;
import java.util.List;

import routetag.RouteTagMapper;

/**
 * The cards of the alternative routes, one per route of the answer: time, length and the roads
 * it takes, its tags (toll, zones, closed roads, offline), and a start button. The selected
 * route's card is outlined; tapping a card asks to move to it, tapping its tags opens the tag
 * guide, start starts the navigation on the answer.
 */
public class AlterRoutesAdapter extends RecyclerView.Adapter<AlterRoutesAdapter.RouteViewHolder> {

    private final RouteDetails routeDetails;
    private final boolean landscape;
    private final RoutingType routingType;
    private boolean night;
    private int selectedIndex;
    private OnItemClickListener onRouteClick;
    private OnItemClickListener onTagGuideClickListener;
    private OnStartNavigateClickListener startNavigateListener;

    public AlterRoutesAdapter(RouteDetails routeDetails, boolean night, boolean landscape, RoutingType routingType) {
        this.routeDetails = routeDetails;
        this.night = night;
        this.landscape = landscape;
        this.routingType = routingType;
    }

    public void setOnRouteClick(OnItemClickListener onRouteClick) {
        this.onRouteClick = onRouteClick;
    }

    public void setOnTagGuideClickListener(OnItemClickListener onTagGuideClickListener) {
        this.onTagGuideClickListener = onTagGuideClickListener;
    }

    public void setStartNavigateListener(OnStartNavigateClickListener startNavigateListener) {
        this.startNavigateListener = startNavigateListener;
    }

    public void setNight(boolean night) {
        this.night = night;
        notifyDataSetChanged();
    }

    public void selectRoute(int index) {
        int previous = selectedIndex;
        selectedIndex = index;
        notifyItemChanged(previous);
        notifyItemChanged(index);
    }

    @NonNull
    @Override
    public RouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_card_alterroute, parent, false);
        // In portrait a card takes most of the width so the next one peeks in; in landscape
        // the sheet is narrow and a card fills it.
        int parentWidth = parent.getResources().getDisplayMetrics().widthPixels;
        view.getLayoutParams().width = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (parentWidth * 0.8f);
        return new RouteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RouteViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        holder.duration.setText(DurationFormatter.format(context, routeDetails.getDuration()[position]));
        holder.distance.setText(routeDetails.getDistance()[position]);
        String summary = routeDetails.getSummery() != null && routeDetails.getSummery().length > position ? routeDetails.getSummery()[position] : null;
        holder.summary.setText(summary);
        holder.summary.setVisibility(summary == null || summary.isEmpty() ? View.GONE : View.VISIBLE);

        List<String> tags = new ArrayList<>();
        for (org.belrotro.routing.state.base.model.TagModel tag : RouteTagMapper.createTagModels(context, routeDetails, position)) {
            tags.add(tag.getName());
        }
        holder.tags.setText(android.text.TextUtils.join(" \u2022 ", tags));
        holder.tags.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        holder.tags.setOnClickListener(v -> {
            if (onTagGuideClickListener != null) {
                onTagGuideClickListener.onClicked(holder.getAdapterPosition());
            }
        });

        // Public transport has no turn-by-turn navigation.
        holder.start.setVisibility(routingType == RoutingType.BUS ? View.GONE : View.VISIBLE);
        // Start navigates the selected route: on a card not selected yet it first moves to it, as a tap does.
        holder.start.setOnClickListener(v -> {
            if (holder.getAdapterPosition() != selectedIndex) {
                if (onRouteClick != null) {
                    onRouteClick.onClicked(holder.getAdapterPosition());
                }
            } else if (startNavigateListener != null) {
                startNavigateListener.onStartNavigate(routeDetails);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (onRouteClick != null) {
                onRouteClick.onClicked(holder.getAdapterPosition());
            }
        });

        int background = ContextCompat.getColor(context, night ? R.color.headerBackGroundNightColor : R.color.headerBackGroundDayColor);
        int textColor = night ? Color.WHITE : ContextCompat.getColor(context, org.zenvevex.belrotro.explore.R.color.text_dark);
        int accent = ContextCompat.getColor(context, night ? R.color.line_night : R.color.line_day);
        holder.card.setCardBackgroundColor(background);
        holder.card.setStrokeColor(accent);
        holder.card.setStrokeWidth(position == selectedIndex ? 4 : 0);
        holder.duration.setTextColor(position == selectedIndex ? accent : textColor);
        holder.distance.setTextColor(textColor);
        holder.summary.setTextColor(textColor);
        holder.tags.setTextColor(textColor);
    }

    @Override
    public int getItemCount() {
        return routeDetails.getRouteInstructions().size();
    }

    static class RouteViewHolder extends RecyclerView.ViewHolder {
        final MaterialCardView card;
        final TextView duration;
        final TextView distance;
        final TextView summary;
        final TextView tags;
        final Button start;

        RouteViewHolder(@NonNull View itemView) {
            super(itemView);
            card = (MaterialCardView) itemView;
            duration = itemView.findViewById(R.id.routeDuration_alterroute);
            distance = itemView.findViewById(R.id.routeDistance_alterroute);
            summary = itemView.findViewById(R.id.routeSummary_alterroute);
            tags = itemView.findViewById(R.id.routeTags_alterroute);
            start = itemView.findViewById(R.id.routeStart_alterroute);
        }
    }
}
