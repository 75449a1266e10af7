package org.zenvevex.profile.views.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.profile.views.adapters.SectionPhotosAdapter;

import model.Section;

/**
 * A point's title and date over the row of photos taken there. The title is clickable only when
 * the section has a point with a coordinate.
 */
public class PhotoSectionViewHolder extends SectionViewHolder {
    public final TextView title;
    public final TextView date;
    public final RecyclerView photos;

    public PhotoSectionViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.sectionTitle);
        date = itemView.findViewById(R.id.sectionDate);
        photos = itemView.findViewById(R.id.sectionPhotos);
        photos.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void bind(Section section, AddPhotoInterface addPhotoInterface, PoiClickInterface poiClickInterface, PhotoViewHolder.PhotoClickInterface photoClickInterface) {
        title.setText(section.getTitle());
        title.setVisibility(section.getTitle() == null ? View.GONE : View.VISIBLE);
        if (section.getLatitude() != null && section.getLongitude() != null) {
            title.setOnClickListener(v -> poiClickInterface.onPoiTitleClicked(section.getTitle(), section.getPointId(),
                    section.getLatitude(), section.getLongitude()));
        } else {
            title.setOnClickListener(null);
        }
        date.setText(section.getDate());
        photos.setAdapter(new SectionPhotosAdapter(section.getPhotos(), photoClickInterface));
    }
}
