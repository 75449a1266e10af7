/*
 * Reads image rows from the Android MediaStore through GalleryUtils cursors and turns them into a
 * folder list and paged photo lists for one folder path. Each fetch method builds its list inside
 * a lambda given to n_2.s, registers that subscription with compositeDisposable, and passes the
 * list to a per-call object from gg.b_2.S0(), which is what it returns. Both fetches share the
 * contentResolver field, and dispose() clears it. Any lambda that runs after that finds it null
 * and passes nothing on.
 */
package org.zenvevex.gamification.addComment.models.repository;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import ff.n_2;

import fg.a_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jf.b_2;

import org.belrotro.utils.StringUtils;
import org.zenvevex.gamification.addComment.models.entities.PhoneGalleryPhoto;
import org.zenvevex.gamification.addComment.models.entities.PhoneGalleryPhotoFolder;
import org.zenvevex.gamification.utils.GalleryUtils;

public class PhoneGalleryRepositoryImpl implements PhoneGalleryRepository {
    /**
     * Not final because dispose() sets it to null. Both fetch lambdas check for null first and
     * return without passing anything to their subject.
     */
    private ContentResolver contentResolver;
    private final b_2 compositeDisposable;

    public PhoneGalleryRepositoryImpl(Context context) {
        contentResolver = context.getContentResolver();
        compositeDisposable = new b_2();
    }

    @Override
    public void dispose() {
        contentResolver = null;
        if (compositeDisposable == null) return;
        // This guard makes a second dispose() call a no-op.
        if (compositeDisposable.isDisposed()) return;
        compositeDisposable.dispose();
    }

    @Override
    public n_2<List<PhoneGalleryPhotoFolder>> fetchAllGalleryFolders() {
        final gg.b_2 subject = gg.b_2.S0();
        // Registering the subscription here lets dispose() stop it together with the other fetches
        // started by this instance.
        compositeDisposable.b(
                n_2.s(() -> {
                    if (contentResolver == null) {
                        return ff.b_2.d().t();
                    }
                    final Map<String, Boolean> folderNames = new HashMap<>();
                    List<PhoneGalleryPhotoFolder> galleryPhotoFolders = new ArrayList<>();
                    // The root entry goes in first, with both name and path set to "/", so it
                    // precedes every discovered folder.
                    galleryPhotoFolders.add(new PhoneGalleryPhotoFolder("/", "/"));
                    Cursor imageFoldersCursor = GalleryUtils.getImagesCursor(contentResolver, "/", -1, PAGE_CONTENTS_COUNT);
                    try {
                    if (imageFoldersCursor.moveToFirst()) {
                        do {
                            String imagePath = imageFoldersCursor.getString(imageFoldersCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                            // The map is used as a set. If /x/p1.jpg and /x/p2.jpg both give
                            // parent /x, they produce one key and so one folder entry. The true
                            // values are never read.
                            folderNames.put(GalleryUtils.getParentFolderPath(imagePath), true);
                        } while (imageFoldersCursor.moveToNext());
                    }
                    } finally {
                        // Closed in finally so that a failing row read does not leave the cursor
                        // open. The exception still reaches the error handler below.
                        imageFoldersCursor.close();
                    }
                    // Folders after the root come in HashMap iteration order, not in cursor order.
                    for (String folderPath : folderNames.keySet()) {
                        galleryPhotoFolders.add(new PhoneGalleryPhotoFolder(GalleryUtils.getFolderName(folderPath), folderPath));
                    }
                    subject.e(galleryPhotoFolders);
                    return ff.b_2.d().t();
                })
                        .z0(a_2.c()
                        ).v0(
                        o -> {
                        },
                        t -> {
                            t.printStackTrace();
                            subject.e(new ArrayList<PhoneGalleryPhotoFolder>());
                        }
                )
        );
        // The result reaches the caller only through this object. If the query throws, the error
        // is printed and an empty list is emitted.
        return subject;
    }

    @Override
    public n_2<List<PhoneGalleryPhoto>> fetchFolderPhotos(String path, int page) {
        final gg.b_2 subject = gg.b_2.S0();
        // An invalid path falls back to File.separator. On Android that is the same "/" the root
        // folder entry carries.
        if (!StringUtils.isValidString(path))
            path = File.separator;
        // Copied into a final local because the lambda cannot capture the reassigned parameter.
        final String finalPath = path;
        compositeDisposable.b(
                n_2.s(() -> {
                    if (contentResolver == null) {
                        return ff.b_2.d().t();
                    }
                    List<org.zenvevex.gamification.addComment.models.entities.PhoneGalleryPhoto> galleryPhotos = new ArrayList<>();
                    Cursor imageFoldersCursor = GalleryUtils.getImagesCursor(contentResolver, finalPath, page, PAGE_CONTENTS_COUNT);
                    try {
                    if (imageFoldersCursor.moveToFirst()) {
                        do {
                            // The MediaStore _ID is read as an int. It serves both as the photo id
                            // and as the suffix of its content URI.
                            int contentUri = imageFoldersCursor.getInt(imageFoldersCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                            String imagePath = imageFoldersCursor.getString(imageFoldersCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                            File file = new File(imagePath);
                            // Rows whose file no longer exists on disk are skipped, so the list
                            // can be shorter than the number of cursor rows.
                            if (file.exists()) {
                                String ciu = ContentUris.withAppendedId(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentUri
                                ).toString();
                                galleryPhotos.add(new PhoneGalleryPhoto(contentUri, ciu, imagePath));
                            }
                        } while (imageFoldersCursor.moveToNext());
                    }
                    } finally {
                        imageFoldersCursor.close();
                    }
                    subject.e(galleryPhotos);
                    return ff.b_2.d().t();
                })
                        .z0(a_2.c()
                        ).v0(
                        o -> {
                        },
                        t -> {
                            t.printStackTrace();
                            subject.e(new ArrayList<PhoneGalleryPhoto>());
                        }
                )
        );
        return subject.z0(a_2.c());
    }
}
