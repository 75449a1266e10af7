package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The add-comment draft shared by the search, composer and photo picker screens: the place, the
 * rate and comment, the selected photos and the photos offered by the picker. Immutable; copy
 * returns a changed instance.
 */
public final class PhotoListState {
    public final String poiHashId;
    public final String poiName;
    public final List<String> layerNames;
    public final LngLat location;
    public final String title;
    public final Integer count;
    public final String source;
    /** The photos selected for the comment. */
    public final List<PhotoItem3> photos;
    /** The picker's fixed cells (add and camera). */
    public final List<PhotoItem3> pickerItems;
    /** Every photo offered by the picker, newest capture first. */
    public final List<PhotoItem3> tags;
    public final boolean flagB;
    /** Editing an earlier comment: changing the place drops its text and rate. */
    public final boolean editMode;
    public final boolean flagC;
    /** The comment replaces the reader's earlier one on the place (sent as an update). */
    public final boolean update;

    public PhotoListState(String poiHashId, String poiName, List<String> layerNames, LngLat location,
            String title, Integer count, String source, List<PhotoItem3> photos, List<PhotoItem3> pickerItems,
            List<PhotoItem3> tags, boolean flagB, boolean editMode, boolean flagC, boolean update) {
        this.poiHashId = poiHashId;
        this.poiName = poiName;
        this.layerNames = layerNames;
        this.location = location;
        this.title = title;
        this.count = count;
        this.source = source;
        this.photos = photos;
        this.pickerItems = pickerItems;
        this.tags = tags;
        this.flagB = flagB;
        this.editMode = editMode;
        this.flagC = flagC;
        this.update = update;
    }

    /**
     * Each set bit of mask (bit 0 for poiHashId ... bit 13 for update) takes the default for
     * that field instead of the given value: null, new empty lists for the photo lists, false.
     */
    public PhotoListState(String poiHashId, String poiName, List<String> layerNames, LngLat location,
            String title, Integer count, String source, List<PhotoItem3> photos, List<PhotoItem3> pickerItems,
            List<PhotoItem3> tags, boolean flagB, boolean editMode, boolean flagC, boolean update, int mask,
            DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : poiHashId,
                (mask & 2) != 0 ? null : poiName,
                (mask & 4) != 0 ? null : layerNames,
                (mask & 8) != 0 ? null : location,
                (mask & 16) != 0 ? null : title,
                (mask & 32) != 0 ? null : count,
                (mask & 64) != 0 ? null : source,
                (mask & 128) != 0 ? new ArrayList<>() : photos,
                (mask & 256) != 0 ? new ArrayList<>() : pickerItems,
                (mask & 512) != 0 ? new ArrayList<>() : tags,
                (mask & 1024) == 0 && flagB,
                (mask & 2048) == 0 && editMode,
                (mask & 4096) == 0 && flagC,
                (mask & 8192) == 0 && update);
    }

    /** Each set bit of mask keeps the field of state; the other fields take the given values. */
    public static PhotoListState copy(PhotoListState state, String poiHashId, String poiName, List<String> layerNames,
            LngLat location, String title, Integer count, String source, List<PhotoItem3> photos,
            List<PhotoItem3> pickerItems, List<PhotoItem3> tags, boolean flagB, boolean editMode, boolean flagC,
            boolean update, int mask, Object marker) {
        return new PhotoListState(
                (mask & 1) != 0 ? state.poiHashId : poiHashId,
                (mask & 2) != 0 ? state.poiName : poiName,
                (mask & 4) != 0 ? state.layerNames : layerNames,
                (mask & 8) != 0 ? state.location : location,
                (mask & 16) != 0 ? state.title : title,
                (mask & 32) != 0 ? state.count : count,
                (mask & 64) != 0 ? state.source : source,
                (mask & 128) != 0 ? state.photos : photos,
                (mask & 256) != 0 ? state.pickerItems : pickerItems,
                (mask & 512) != 0 ? state.tags : tags,
                (mask & 1024) != 0 ? state.flagB : flagB,
                (mask & 2048) != 0 ? state.editMode : editMode,
                (mask & 4096) != 0 ? state.flagC : flagC,
                (mask & 8192) != 0 ? state.update : update);
    }

    public final String getPoiHashId() {
        return poiHashId;
    }

    public final String getPoiName() {
        return poiName;
    }

    public final List<String> getLayerNames() {
        return layerNames;
    }

    public final LngLat getLocation() {
        return location;
    }

    public final String getTitle() {
        return title;
    }

    public final Integer getCount() {
        return count;
    }

    public final String getSource() {
        return source;
    }

    public final List<PhotoItem3> getPhotos() {
        return photos;
    }

    public final List<PhotoItem3> getPickerItems() {
        return pickerItems;
    }

    public final List<PhotoItem3> getTags() {
        return tags;
    }

    public final boolean getFlagB() {
        return flagB;
    }

    public final boolean isEditMode() {
        return editMode;
    }

    public final boolean getFlagC() {
        return flagC;
    }

    public final boolean isUpdate() {
        return update;
    }
}
