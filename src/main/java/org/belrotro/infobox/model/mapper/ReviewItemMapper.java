package org.belrotro.infobox.model.mapper;

import unnamed.ReportInfo;

import org.belrotro.infobox.model.responses.Item;
import org.belrotro.infobox.model.responses.ReviewItem;

import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;
import unnamed.Place;

/**
 * Converts review responses into Items and turns photo or report data into Place objects.
 */
public class ReviewItemMapper {

  /**
   * Both converters only delegate to the factory methods of PhotoViewEntity and Place.
   */
  public static Place fromPhotoViewEntity(PhotoViewEntity photoViewEntity) {
    return PhotoViewEntity.toPhotoViewerItem(photoViewEntity);
  }

  public static Place fromPhotoViewerDataEntity(ReportInfo photoViewerDataEntity) {
    return Place.fromPhotoViewerData(photoViewerDataEntity);
  }

  /**
   * Returns null for a null review. The reply is converted by this same method, so a chain of
   * replies becomes a chain of nested Items as deep as the chain, ending at the first null reply.
   * As with photos, the arguments are positional and must follow the Item constructor's order.
   */
  public static Item toItem(ReviewItem reviewItem) {
    if(reviewItem == null) return null;
    return new Item(
      reviewItem.getType(),
      reviewItem.getTitle(),
      reviewItem.getIcon(),
      reviewItem.getSubtitle(),
      reviewItem.getContent(),
      reviewItem.getHandler(),
      reviewItem.getAction(),
      reviewItem.getActionId(),
      reviewItem.getMessage(),
      reviewItem.getUrl(),
      false,
      reviewItem.getAuthor(),
      null,
      reviewItem.getDate(),
      reviewItem.getStatus(),
      reviewItem.isLikedByMe(),
      null,
      reviewItem.getLikeCount(),
      false,
      reviewItem.getUuid(),
      reviewItem.getRate(),
      reviewItem.getComment(),
      reviewItem.isMyComment(),
      toItem(reviewItem.getReply()),
      reviewItem.getReplyCount(),
      reviewItem.getPhotos(),
      reviewItem.getShare(),
      0L,
      0.0,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      0,
      null
    );
  }
}
