/*
 * Declares loading of gallery folders and of one folder's photos by page, plus dispose() to stop
 * that work.
 */
package org.zenvevex.gamification.addComment.models.repository;

import ff.n_2;

import java.util.List;

import org.zenvevex.gamification.addComment.models.entities.PhoneGalleryPhoto;
import org.zenvevex.gamification.addComment.models.entities.PhoneGalleryPhotoFolder;

public interface PhoneGalleryRepository {

    int INITIAL_PAGE_NUMBER = 1;
    /**
     * Page size passed to GalleryUtils.getImagesCursor.
     */
    int PAGE_CONTENTS_COUNT = 150;

    n_2<List<PhoneGalleryPhotoFolder>> fetchAllGalleryFolders();

    n_2<List<PhoneGalleryPhoto>> fetchFolderPhotos(String path, int page);

    void dispose();

}
