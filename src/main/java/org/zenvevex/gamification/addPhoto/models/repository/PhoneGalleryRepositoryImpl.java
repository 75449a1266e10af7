/*
 * Reads image rows from the Android MediaStore, through GalleryUtils cursors and a direct query by
 * id, and turns them into folder lists, paged photo lists and one image's coordinates. Each public
 * fetch builds its result in a lambda given to n_2.s, adds that subscription to
 * compositeDisposable, and passes the outcome to a per-call object from gg.b_2.S0(), which it
 * returns. Unlike the add-comment version, contentResolver is final and dispose() leaves it set,
 * so dispose() touches only compositeDisposable. Failures are handled differently per method. The
 * folder fetch emits an empty list. The photo fetch keeps the rows read before the failure. A
 * failed location lookup passes nothing on.
 */
package org.zenvevex.gamification.addPhoto.models.repository;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import ff.n_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jf.b_2;

import org.belrotro.utils.StringUtils;
import org.zenvevex.gamification.addPhoto.models.entities.PhoneGalleryPhoto;
import org.zenvevex.gamification.addPhoto.models.entities.PhoneGalleryPhotoFolder;
import org.zenvevex.gamification.utils.GalleryUtils;

import s1.a_2;

import so.c_2;

public class PhoneGalleryRepositoryImpl implements PhoneGalleryRepository {
    private final ContentResolver contentResolver;
    private final b_2 compositeDisposable;

    public PhoneGalleryRepositoryImpl(Context context) {
        contentResolver = context.getContentResolver();
        compositeDisposable = new b_2();
    }

    @Override
    public void dispose() {
        // This guard makes a repeated dispose() call a no-op.
        if (compositeDisposable == null) return;
        if (compositeDisposable.isDisposed()) return;
        compositeDisposable.dispose();
    }

    @Override
    public n_2<List<PhoneGalleryPhotoFolder>> fetchAllGalleryFolders() {
        final gg.b_2 subject = gg.b_2.S0();
        // Registering here lets dispose() stop this work together with the other fetches from this
        // instance.
        compositeDisposable.b(
                n_2.s(() -> {
                    final Map<String, Boolean> folderNames = new HashMap<>();
                    List<PhoneGalleryPhotoFolder> galleryPhotoFolders = new ArrayList<>();
                    // The root entry goes in first, with name and path both "/", ahead of every
                    // discovered folder.
                    galleryPhotoFolders.add(new PhoneGalleryPhotoFolder("/", "/"));
                    Cursor imageFoldersCursor = GalleryUtils.getImagesCursor(contentResolver, "/", -1, PAGE_CONTENTS_COUNT);
                    try {
                    if (imageFoldersCursor.moveToFirst()) {
                        do {
                            String imagePath = imageFoldersCursor.getString(imageFoldersCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                            // The map is used as a set. If /x/p1.jpg and /x/p2.jpg both give
                            // parent /x, one key and so one folder entry results. The true values
                            // are never read.
                            folderNames.put(GalleryUtils.getParentFolderPath(imagePath), true);
                        } while (imageFoldersCursor.moveToNext());
                    }
                    } finally {
                        // Closed in finally so a failing row read does not leave the cursor open.
                        // The exception then goes to the error handler, which emits an empty list.
                        imageFoldersCursor.close();
                    }
                    // Folders after the root follow HashMap iteration order, not cursor order.
                    for (String folderPath : folderNames.keySet()) {
                        galleryPhotoFolders.add(new PhoneGalleryPhotoFolder(GalleryUtils.getFolderName(folderPath), folderPath));
                    }
                    subject.e(galleryPhotoFolders);
                    return ff.b_2.d().t();
                })
                        .z0(fg.a_2.c()
                        ).v0(
                        o -> {
                        },
                        t -> {
                            t.printStackTrace();
                            subject.e(new ArrayList<PhoneGalleryPhotoFolder>());
                        }
                )
        );
        return subject;
    }

    @Override
    public n_2<List<PhoneGalleryPhoto>> fetchFolderPhotos(String path, int page) {
        final gg.b_2 subject = gg.b_2.S0();
        // An invalid path falls back to "/", the path the root folder entry carries. Picking the
        // root entry and passing no valid path therefore query the same way.
        if (!StringUtils.isValidString(path))
            path = "/";
        // Copied into a final local because the lambda cannot capture the reassigned parameter.
        final String finalPath = path;
        compositeDisposable.b(
                n_2.s(() -> {
                    List<org.zenvevex.gamification.addPhoto.models.entities.PhoneGalleryPhoto> galleryPhotos = new ArrayList<>();
                    // Declared outside the try and started as null, so the finally block closes it
                    // only when the query actually returned a cursor.
                    Cursor imageFoldersCursor = null;
                    try {
                        imageFoldersCursor = GalleryUtils.getImagesCursor(contentResolver, finalPath, page, PAGE_CONTENTS_COUNT);
                        if (imageFoldersCursor.moveToFirst()) {
                            do {
                                // The int _ID serves both as the photo id and as the suffix of its
                                // content URI.
                                int contentUri = imageFoldersCursor.getInt(imageFoldersCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                                String imagePath = imageFoldersCursor.getString(imageFoldersCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                                File file = new File(imagePath);
                                // Rows whose file is missing on disk are skipped, so the list can
                                // hold fewer entries than the cursor has rows.
                                if (file.exists()) {
                                    String ciu = ContentUris.withAppendedId(
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentUri
                                    ).toString();
                                    galleryPhotos.add(new PhoneGalleryPhoto(contentUri, ciu, imagePath));
                                }
                            } while (imageFoldersCursor.moveToNext());
                        }
                    } catch (Exception e) {
                        // The exception is printed and the rows gathered so far are still emitted
                        // below. A failure part-way through therefore yields a partial list, not
                        // an error.
                        e.printStackTrace();
                    } finally {
                        if (imageFoldersCursor != null) imageFoldersCursor.close();
                    }
                    subject.e(galleryPhotos);
                    return ff.b_2.d().t();
                })
                        .z0(fg.a_2.c()
                        ).v0(
                        o -> {
                        },
                        Throwable::printStackTrace
                )
        );
        return subject.z0(fg.a_2.c());
    }

    @Override
    public n_2<c_2> fetchPhotoLocation(int id) {
        final gg.b_2 subject = gg.b_2.S0();
        compositeDisposable.b(
                n_2.s(() -> {
                    // Looks up a single image by id. Only the first row is read.
                    Cursor imageFoldersCursor = getImageWithIdCursor(id);
                    if (imageFoldersCursor.moveToFirst()) {

                        String path = imageFoldersCursor.getString(imageFoldersCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));

                        int latColumnIndex = imageFoldersCursor.getColumnIndex(MediaStore.Images.Media.LATITUDE);
                        int lngColumnIndex = imageFoldersCursor.getColumnIndex(MediaStore.Images.Media.LONGITUDE);

                        float lat = imageFoldersCursor.getFloat(latColumnIndex);
                        float lng = imageFoldersCursor.getFloat(lngColumnIndex);

                        // A zero in either coordinate counts as missing. For example, lat 48.2
                        // with lng 0 goes to the file's metadata instead of emitting (48.2, 0).
                        if (lat != 0 && lng != 0) {
                            subject.e(new c_2(lat, lng));
                        } else {
                            // Fall back to the EXIF GPS data of the file
                            try {
                                // Opened from the DATA path read above. Any failure here is
                                // printed and nothing is emitted.
                                a_2 ei = new a_2(path);
                                // Both the GPSLatitude tag and the array from j() must be present.
                                // j()[0] and j()[1] then take the positions the MediaStore branch
                                // gives lat and lng.
                                if (ei.e("GPSLatitude") != null &&
                                        ei.j() != null) {
                                    subject.e(new c_2(ei.j()[0], ei.j()[1]));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // When no row matches the id, or no coordinates are found, the cursor is
                    // closed without anything being passed to subject.
                    imageFoldersCursor.close();
                    return ff.b_2.d().t();
                })
                        .z0(fg.a_2.c()
                        ).v0(
                        o -> {
                        },
                        Throwable::printStackTrace
                )

        );
        return subject;
    }

    /**
     * Runs a parameterised query for one _id, so id 42 gives the selection "_id=?" with the
     * argument "42". DATA, LATITUDE and LONGITUDE must stay in the projection because
     * fetchPhotoLocation looks up each of them by name.
     */
    private Cursor getImageWithIdCursor(int id) {
        String[] projection = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.Media.LATITUDE,
                MediaStore.Images.Media.LONGITUDE
        };
        String orderBy = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";
        return contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Images.ImageColumns._ID + "=?",
                new String[]{String.valueOf(id)},
                orderBy
        );
    }
}
