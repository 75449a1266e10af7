/*
 * Fills one section card with a destination name, a caption and a two-column grid of the item's
 * photos. A tap on the card is passed on as a photo click with the source's name, id and
 * coordinates. The constructor looks up the four views once, and bind fills them again on every
 * call.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RouteInfoViewHolder extends SectionViewHolder {
    public final ConstraintLayout container;
    public final TextView destinationView;
    public final TextView summaryView;
    public final RecyclerView stepsList;

    public RouteInfoViewHolder(View view) {
        super(view);
        container = view.findViewById(ViewIds.container);
        destinationView = view.findViewById(ViewIds.destinationText);
        summaryView = view.findViewById(ViewIds.summaryText);
        stepsList = view.findViewById(ViewIds.stepsList);
    }

    @Override
    public void bind(
            final PhotosData data,
            final SectionViewHolder.SectionCallback sectionCallback,
            final SectionViewHolder.ItemCallback itemCallback,
            PhotoAdapter.Listener adapterCallback
    ) {
        // Without a source the text is left as it was, so a recycled holder can still show an
        // earlier item's name.
        if (data.getSource() != null) {
            destinationView.setText(data.getSource().getName());
        }
        summaryView.setText(data.getCaption());

        // A new layout manager and a new adapter are made on every bind, so no grid state carries
        // over from a previous item.
        StaggeredGridLayoutManager stepsLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        stepsList.setLayoutManager(stepsLayoutManager);
        c1n.u0(stepsList, 1);
        c1n.v0(stepsList, false);

        PhotoGridAdapter stepsAdapter = new PhotoGridAdapter(adapterCallback);
        stepsList.setAdapter(stepsAdapter);
        stepsAdapter.setItems(data.getItems());

        container.setOnClickListener(v -> {
            // Taps are ignored when the source or its position is missing, because the callback
            // needs latitude and longitude.
            if (data.getSource() == null || data.getSource().getPosition() == null) {
                return;
            }
            itemCallback.onPhotoClick(
                    data.getSource().getName(),
                    data.getSource().getId(),
                    data.getSource().getPosition().getLat(),
                    data.getSource().getPosition().getLng()
            );
        });
    }
}
