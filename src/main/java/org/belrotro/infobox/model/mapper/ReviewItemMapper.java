package org.belrotro.infobox.model.mapper;

import photoviewer.PhotoViewerDataEntity;

import org.belrotro.infobox.model.responses.Item;
import org.belrotro.infobox.model.responses.ReviewItem;

import photoview.PhotoViewEntity;
import photoview.PhotoViewerItem;

public class ReviewItemMapper {

  /**
   * Both converters only delegate to PhotoViewerItem's factory methods.
   */
  public static PhotoViewerItem fromPhotoViewEntity(PhotoViewEntity photoViewEntity) {
    return PhotoViewerItem.fromPhotoView(photoViewEntity);
  }

  public static PhotoViewerItem fromPhotoViewerDataEntity(PhotoViewerDataEntity photoViewerDataEntity) {
    return PhotoViewerItem.fromPhotoViewerData(photoViewerDataEntity);
  }

  /**
   * Returns null for null input, which also ends the recursion on reply.
   */
  public static Item toItem(ReviewItem reviewItem) {
    if(reviewItem == null) return null;
    // Positional arguments must follow the Item constructor's order. The reply is mapped through
    // this same method, so a chain of nested replies is converted all the way down.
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
