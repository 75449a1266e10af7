/*
 * Turns the tag-group response into the list the view side uses, converting each group through
 * AddPointTagGroupItemViewEntity.fromResponse in the same order.
 */
package org.zenvevex.belrotro.model.gamification;

import java.util.ArrayList;
import java.util.List;

public class AddPointTagGroupListViewEntity  {
    private List<AddPointTagGroupItemViewEntity> tagGroups;
    public List<AddPointTagGroupItemViewEntity> getTagGroups() {
        return tagGroups;
    }

    public void setTagGroups(List<AddPointTagGroupItemViewEntity> tagGroups) {
        this.tagGroups = tagGroups;
    }

    /**
     * A null response gives null, while a response whose group list is null gives an entity whose
     * own list is also null, not an empty one, so callers must check both.
     */
    public static AddPointTagGroupListViewEntity fromResponse(AddPointTagGroupListResponse addPointTagGroupListResponse) {
        if (addPointTagGroupListResponse == null){
            return null;
        } else if (addPointTagGroupListResponse.getTagGroups() == null){
            return new AddPointTagGroupListViewEntity();
        }
        List<AddPointTagGroupItemViewEntity> itemList=new ArrayList<>();
        for (int i = 0; i < addPointTagGroupListResponse.getTagGroups().size(); i++) {
            // Whatever the item conversion returns is stored as is at index i.
            itemList.add(AddPointTagGroupItemViewEntity.fromResponse(addPointTagGroupListResponse.getTagGroups().get(i)));
        }
        AddPointTagGroupListViewEntity addPointTagGroupListViewEntity=new AddPointTagGroupListViewEntity();
        addPointTagGroupListViewEntity.setTagGroups(itemList);
        return addPointTagGroupListViewEntity;
    }
}
