/*
 * Base holder for every row of the explore list, plus the listener interfaces those rows call back
 * into. Each method here is a no-op, so a subclass overrides only the hooks it uses: bind to fill
 * its views, the two attach methods to take the revert and top-category streams, and detach. Click
 * listeners reach rows bundled in ExploreViewHolderInterfacePack, whose package-private fields
 * same-package holders read directly.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.InfoboxDataEntity;
import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;

import io.reactivex.Observable;

import io.reactivex.subjects.PublishSubject;

/**
 * The class is abstract though it declares no abstract method, so it is only used through
 * subclasses such as those built by ExploreViewHolderFactory.
 */
public abstract class ExploreViewHolder extends RecyclerView.ViewHolder {

    public ExploreViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Called for each row. viewEntity.getData() holds the concrete entity the subclass casts to.
     * The two PublishSubject streams and the interface pack are passed to every row type, even those that
     * ignore them. The pack may be null.
     */
    public void bind(BlockViewEntity viewEntity,
                     int pageIndex,
                     boolean isDarkMode,
                     PublishSubject<String> revertingExperience,
                     PublishSubject<TopCategoryListViewHolder.Instruction> topCategoryInstruction,
                     @Nullable ExploreViewHolderInterfacePack exploreViewHolderInterfacePack) {

    }

    /**
     * Empty by default; a holder that reacts to this string stream overrides it.
     */
    public void attachRevertExperienceLike(Observable<String> livePlaceIdEvent) {

    }

    public void attachTopCategoriesInstructions(Observable<TopCategoryListViewHolder.Instruction> topCategoryInstructionFlowable) {

    }

    /**
     * Empty by default, so calling it on a holder that never attached anything does nothing.
     */
    public void detach() {

    }

    /**
     * Holds one listener per kind of row interaction, so bind takes a single argument instead of
     * nine. Any field may be null; ExperienceInvitationViewHolder checks its listener for null
     * before calling it.
     */
    public static class ExploreViewHolderInterfacePack {
        OnItemClickListener onItemClickListener;
        OnImageClickListener onImageClickListener;
        OnShowMoreClickListener onShowMoreClickListener;
        OnAddExperienceClickListener onAddExperienceClickListener;
        OnHtmlDeepLinkClickListener onHtmlDeepLinkClickListener;
        OnExperienceLikeClickListener onExperienceLikeClickListener;
        OnTopCategoryItemClicked onTopCategoryItemClicked;
        OnTopCategoryReachEndInterface onTopCategoryReachEndInterface;
        VicinityClickInterface vicinityClickInterface;

        /**
         * Every parameter has its own interface type, so passing two listeners in the wrong order
         * fails to compile rather than silently mixing them up.
         */
        public ExploreViewHolderInterfacePack(OnItemClickListener onItemClickListener,
                                              OnImageClickListener onImageClickListener,
                                              OnShowMoreClickListener onShowMoreClickListener,
                                              OnAddExperienceClickListener onAddExperienceClickListener,
                                              OnHtmlDeepLinkClickListener onHtmlDeepLinkClickListener,
                                              OnExperienceLikeClickListener onExperienceLikeClickListener,
                                              OnTopCategoryItemClicked onTopCategoryItemClicked,
                                              OnTopCategoryReachEndInterface onTopCategoryReachEndInterface,
                                              VicinityClickInterface vicinityClickInterface) {
            this.onItemClickListener = onItemClickListener;
            this.onImageClickListener = onImageClickListener;
            this.onShowMoreClickListener = onShowMoreClickListener;
            this.onAddExperienceClickListener = onAddExperienceClickListener;
            this.onHtmlDeepLinkClickListener = onHtmlDeepLinkClickListener;
            this.onExperienceLikeClickListener = onExperienceLikeClickListener;
            this.onTopCategoryItemClicked = onTopCategoryItemClicked;
            this.onTopCategoryReachEndInterface = onTopCategoryReachEndInterface;
            this.vicinityClickInterface = vicinityClickInterface;
        }
    }


    public interface OnItemClickListener {
        void onClick(InfoboxDataEntity poiEntity, LoggerItemClickPayload payload);
    }

    /**
     * Receives the whole photo list together with the tapped index into it.
     */
    public interface OnImageClickListener {
        void onImageClick(InfoboxDataEntity poiEntity, List<PhotoViewEntity> photoViewEntities, int index, LoggerItemClickPayload loggerItemClickPayload);
    }

    /**
     * This listener is not part of the pack: ExperiencePhotoItemViewHolder receives it directly in
     * bind and reports the caller-supplied index with a payload.
     */
    public interface OnIndexClickListener {
        void onImageClick(int index, LoggerItemClickPayload payload);
    }

    public interface OnShowMoreClickListener {
        void onShowMoreClick(String id, String title, LoggerItemClickPayload payload);
    }

    public interface OnAddExperienceClickListener {
        void onClick(LoggerItemClickPayload payload);
    }

    public interface OnHtmlDeepLinkClickListener {
        void onClick(String link, LoggerItemClickPayload payload);
    }

    public interface OnExperienceLikeClickListener {
        void onClick(String itemUuid, boolean isLiked);
    }

    public interface OnTopCategoryItemClicked {
        void onClick(ExploreTopCategoryViewEntity topCategoryViewEntity, int itemIndex);
    }

    public interface OnTopCategoryReachEndInterface {
        void onReachEnd();
    }

    /**
     * The coordinates are boxed Double and Float, so an implementation gets null, not a primitive
     * default, if a caller passes null.
     */
    public interface VicinityClickInterface {
        void onClicked(Double currentLatitude, Double currentLongitude, Float currentZoomLevel);
    }

}
