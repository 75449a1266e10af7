/*
 * Declares the same folder and paged-photo loading as the add-comment contract. It adds
 * fetchPhotoLocation, which looks up one image's coordinates by MediaStore id.
 */
package org.zenvevex.gamification.addPhoto.models.repository;

import ff.n_2;

import java.util.List;

import org.zenvevex.gamification.addPhoto.models.entities.PhoneGalleryPhoto;
import org.zenvevex.gamification.addPhoto.models.entities.PhoneGalleryPhotoFolder;

import so.c_2;

public interface PhoneGalleryRepository {

    int INITIAL_PAGE_NUMBER = 1;
    int PAGE_CONTENTS_COUNT = 150;

    n_2<List<PhoneGalleryPhotoFolder>> fetchAllGalleryFolders();

    n_2<List<PhoneGalleryPhoto>> fetchFolderPhotos(String path, int page);

    n_2<c_2> fetchPhotoLocation(int id);

    void dispose();

}
