package org.zenvevex.belrotro.model.gamification;

import java.util.ArrayList;
import java.util.List;

/**
 * One titled group of tag chips in the add-point form. A group built with the type "hint" is the
 * list's explanatory row and has no title or tags.
 */
public class AddPointTagGroupItemViewEntity {
    private String type;
    private String title;
    private boolean multiSelect;
    private List<AddPointTagItemViewEntity> tags = new ArrayList<>();

    public AddPointTagGroupItemViewEntity() {
    }

    public AddPointTagGroupItemViewEntity(String type) {
        this.type = type;
    }

    /**
     * Null input gives null. Tags are mapped one to one in server order; a missing tag list gives
     * an empty one.
     */
    public static AddPointTagGroupItemViewEntity fromResponse(AddPointTagGroupItemResponse response) {
        if (response == null) {
            return null;
        }
        AddPointTagGroupItemViewEntity entity = new AddPointTagGroupItemViewEntity();
        entity.setTitle(response.getTitle());
        entity.setMultiSelect(response.isMultiSelect());
        if (response.getTags() != null) {
            for (AddPointTagItem tag : response.getTags()) {
                entity.tags.add(AddPointTagItemViewEntity.fromResponse(tag));
            }
        }
        return entity;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public List<AddPointTagItemViewEntity> getTags() {
        return tags;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setTags(List<AddPointTagItemViewEntity> tags) {
        this.tags = tags;
    }
}
