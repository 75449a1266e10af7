/*
 * Chooses which Android picker to open for a list of accepted types from web content. toMimeTypes
 * normalises the raw strings, then resolvePickerType sorts each one into image, video or other by
 * a case-insensitive prefix check. Only image and video types lead to the photo picker; any other
 * type, or an empty list, leads to the file picker. isVideoOnly reuses the same normalisation and
 * video check.
 */
package org.zenvevex.webview.ui;

import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.List;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MimeTypeResolver {

    public static final MimeTypeResolver INSTANCE = new MimeTypeResolver();

    public PickerType resolvePickerType(String[] rawMimeTypes) {
        final List<String> mimeTypes = toMimeTypes(rawMimeTypes);
        if (mimeTypes.isEmpty()) {
            // There is nothing usable to filter on, e.g. null, [] or [" "], so the file picker is
            // opened for every type.
            return new PickerType.FilePicker(new String[] { "*/*" });
        }

        boolean hasImage = false;
        boolean hasVideo = false;
        boolean hasOther = false;
        for (String type : mimeTypes) {
            if (isImageMimeType(type)) {
                hasImage = true;
            } else if (isVideoMimeType(type)) {
                hasVideo = true;
            } else {
                // wildcards and any other type need the generic file picker
                hasOther = true;
            }
        }

        // A single non-media entry outweighs the rest: ["image/png", "application/pdf"] gives a
        // FilePicker with both types rather than the photo picker.
        if (hasOther) {
            return new PickerType.FilePicker(mimeTypes.toArray(new String[0]));
        }

        // For example, ["image/png", "video/mp4"] reaches here and gets ImageAndVideo.
        if (hasImage && hasVideo) {
            return new PickerType.PhotoPicker(PickVisualMedia.ImageAndVideo.INSTANCE);
        }
        if (hasImage) {
            return new PickerType.PhotoPicker(PickVisualMedia.ImageOnly.INSTANCE);
        }
        if (hasVideo) {
            return new PickerType.PhotoPicker(PickVisualMedia.VideoOnly.INSTANCE);
        }

        return new PickerType.FilePicker(mimeTypes.toArray(new String[0]));
    }

    public boolean isVideoOnly(String[] rawMimeTypes) {
        final List<String> mimeTypes = toMimeTypes(rawMimeTypes);
        // An empty list counts as not video-only, so the loop's true result needs at least one
        // entry.
        if (!mimeTypes.isEmpty()) {
            for (String type : mimeTypes) {
                if (!isVideoMimeType(type)) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    public List<String> toMimeTypes(String[] rawMimeTypes) {
        String[] safeRawMimeTypes = rawMimeTypes;
        if (safeRawMimeTypes == null || safeRawMimeTypes.length == 0) {
            return CollectionsKt.emptyList();
        }

        final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        final ArrayList<String> mimeTypes = new ArrayList<>();
        for (String rawMimeType : safeRawMimeTypes) {
            // Entries are trimmed and blanks are dropped. A leading dot marks a file extension
            // that MimeTypeMap turns into a MIME type, and an extension it does not know gives
            // null and is skipped. Anything else passes through unchanged.
            final String normalizedType = StringsKt.trim(rawMimeType).toString();
            final String mimeType;
            if (normalizedType.isEmpty()) {
                mimeType = null;
            } else if (StringsKt.startsWith(normalizedType, ".", false)) {
                mimeType = mimeTypeMap.getMimeTypeFromExtension(normalizedType.substring(1));
            } else {
                mimeType = normalizedType;
            }

            if (mimeType != null) {
                mimeTypes.add(mimeType);
            }
        }

        return mimeTypes;
    }

    public boolean isImageMimeType(String mimeType) {
        return StringsKt.startsWith(mimeType, "image/", true);
    }

    public boolean isVideoMimeType(String mimeType) {
        return StringsKt.startsWith(mimeType, "video/", true);
    }
}
