/*
 * Converts photo response objects into the generic Item used by containers.
 */
package org.belrotro.infobox.model.mapper;

import org.belrotro.infobox.model.responses.FacilityPhotoResponse;
import org.belrotro.infobox.model.responses.Item;
import org.belrotro.infobox.model.responses.Photo;

public class PhotoItemMapper {

  /**
   * Returns null for a null photo. The arguments are positional and must follow the Item
   * constructor's parameter order. Slots that a Photo does not supply get false, 0, 0L, 0.0 or
   * null.
   */
  public static Item toItem(Photo photo) {
    if(photo == null) return null;
    return new Item(
      photo.getType(),
      photo.getTitle(),
      photo.getIcon(),
      photo.getSubtitle(),
      photo.getContent(),
      photo.getHandler(),
      photo.getAction(),
      photo.getActionId(),
      photo.getMessage(),
      photo.getUrl(),
      false,
      photo.getAuthor(),
      photo.getCaption(),
      photo.getDate(),
      photo.getPrettyDate(),
      null,
      photo.getIsLikedByMe(),
      photo.getThumbnailUrl(),
      photo.getLikeCount(),
      photo.isMyPicture(),
      photo.getUuid(),
      0.0,
      photo.getPhotoComment(),
      false,
      null,
      null,
      null,
      null,
      0L,
      0.0,
      null,
      null,
      null,
      null,
      null,
      null,
      photo.getPhotoSize(),
      null,
      0,
      null
    );
  }

    /**
     * Builds a minimal "CATEGORIZED" item. The category id becomes the slug and the uuid comes
     * from the caller rather than from the photo. Only the url and title are copied besides these.
     */
    public static Item toItem(FacilityPhotoResponse photo, String uuid) {
        if(photo == null) return null;
        Item item = new Item("CATEGORIZED");
        item.setSlug(photo.getCategoryId());
        item.setUuid(uuid);
        item.setUrl(photo.getPhotoUrl());
        item.setTitle(photo.getTitle());
        return item;
    }
}
