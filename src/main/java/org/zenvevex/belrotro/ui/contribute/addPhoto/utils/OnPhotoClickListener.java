/*
 * Declares callbacks for a photo list. onSelect takes no argument; retry, clear and edit each
 * receive the PhotoItem they concern.
 */
package org.zenvevex.belrotro.ui.contribute.addPhoto.utils;

import photo.PhotoItem;

public interface OnPhotoClickListener {
    void onSelect();

    void onRetry(PhotoItem item);

    void onClear(PhotoItem item);

    void onEdit(PhotoItem item);

}
