/*
 * Binds one row that invites the user to add an experience. It recolors its six views for dark or
 * light mode, fills the title and subtitle from the row's ExperienceInvitationItemViewEntity, and
 * wires the add-photo text to the add-experience listener in the shared interface pack. On a tap,
 * fillViewHolderLevelLogs builds a click payload from the entity and the row's current adapter
 * position, and that payload is the only argument handed to the listener.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayloadBuilder;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExperienceInvitationItemViewEntity;

import androidx.core.content.ContextCompat;

public class ExperienceInvitationViewHolder extends ExploreViewHolder {

    /**
     * View references are looked up once in the constructor, so every bind reuses them instead of
     * searching the view tree again.
     */
    private final TextView titleTextView;
    private final TextView subtitleTextView;
    private final TextView addPhotoTextView;
    private final ConstraintLayout rootConstraintLayout;
    private final ConstraintLayout innerConstraintLayout;
    private final AppCompatImageView likeImageView;

    public ExperienceInvitationViewHolder(@NonNull View itemView) {
        super(itemView);

        titleTextView = itemView.findViewById(R.id.titleTextView);
        subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
        addPhotoTextView = itemView.findViewById(R.id.addPhotoTextView);
        rootConstraintLayout = itemView.findViewById(R.id.rootConstraintLayout);
        innerConstraintLayout = itemView.findViewById(R.id.innerConstraintLayout);
        likeImageView = itemView.findViewById(R.id.likeImageView);

    }

    /**
     * Builds the analytics payload for a tap. The target element and the item type are both the
     * fixed label "ADD EXPERIENCE". hasDescription is the string "true" only when the description
     * is non-null and non-empty, so a null or "" description gives "false". The index comes from
     * getBindingAdapterPosition, read when the tap happens, and RecyclerView reports NO_POSITION
     * (-1) if the row is no longer bound.
     */
    private LoggerItemClickPayload fillViewHolderLevelLogs(ExperienceInvitationItemViewEntity invitationItemViewEntity) {
        return new LoggerItemClickPayloadBuilder().setItemId(invitationItemViewEntity.getId())
                .setItemIndex(getBindingAdapterPosition())
                .setTargetElement("ADD EXPERIENCE")
                .setItemType("ADD EXPERIENCE")
                .setHasDescription(String.valueOf(invitationItemViewEntity.getDescription() != null && !invitationItemViewEntity.getDescription().isEmpty()))
                .build();
    }

    /**
     * Both branches set the same six views, so a holder recycled from a dark row into a light one,
     * or back, keeps no leftover colors. A view dropped from one branch would keep whatever the
     * previous bind gave it.
     */
    private void handleDarkMode(boolean isDarkMode) {
        if (isDarkMode) {
            titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            subtitleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.greya6));
            innerConstraintLayout.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_rounded_dark_box));
            rootConstraintLayout.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorDarkDivider));
            likeImageView.setImageResource(R.drawable.explore_module_ic_favorite_outline_white);
            addPhotoTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.greya6));
        } else {
            titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
            subtitleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
            innerConstraintLayout.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_rounded_white_box));
            rootConstraintLayout.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorLightDivider));
            likeImageView.setImageResource(R.drawable.explore_module_ic_favorite_outline);
            addPhotoTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
        }
    }

    @Override
    public void bind(BlockViewEntity viewEntity,
                     int pageIndex,
                     boolean isDarkMode,
                     io.reactivex.subjects.PublishSubject<String> revertingLike,
                     io.reactivex.subjects.PublishSubject<TopCategoryListViewHolder.Instruction> topCategoryInstruction,
                     @Nullable ExploreViewHolderInterfacePack exploreViewHolderInterfacePack) {
        handleDarkMode(isDarkMode);
        // The cast assumes the block's data is an ExperienceInvitationItemViewEntity, as for
        // EXPERIENCE_INVITATION blocks; any other data class throws ClassCastException here.
        ExperienceInvitationItemViewEntity invitationItemViewEntity = (ExperienceInvitationItemViewEntity) viewEntity.getData();
        titleTextView.setText(invitationItemViewEntity.getTitle());
        subtitleTextView.setText(invitationItemViewEntity.getDescription());
        // The listener is replaced on every bind, so the lambda captures this row's entity rather
        // than one from an earlier bind. If the pack or its add-experience listener is null, the
        // tap does nothing.
        addPhotoTextView.setOnClickListener(v -> {
            if (exploreViewHolderInterfacePack != null && exploreViewHolderInterfacePack.onAddExperienceClickListener != null)
                exploreViewHolderInterfacePack.onAddExperienceClickListener.onClick(fillViewHolderLevelLogs(invitationItemViewEntity));
        });
    }
}
