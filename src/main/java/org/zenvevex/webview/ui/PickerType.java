/*
 * Result of the picker choice: PhotoPicker carries the visual media filter for the photo picker,
 * and FilePicker carries the MIME types for the file picker. Both give value equality.
 */
package org.zenvevex.webview.ui;

import java.util.Arrays;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

import kotlin.jvm.internal.Intrinsics;

public interface PickerType {

    record PhotoPicker(PickVisualMedia.VisualMediaType mediaType) implements PickerType {

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PhotoPicker)) return false;
            PhotoPicker that = (PhotoPicker) other;
            return Intrinsics.areEqual(mediaType, that.mediaType);
        }

        @Override
        public int hashCode() {
            return mediaType.hashCode();
        }

        @Override
        public String toString() {
            return "PhotoPicker(mediaType=" + mediaType + ")";
        }
    }

    /**
     * Compares, hashes and prints the array by content, so two FilePickers with the same types in
     * the same order are equal even when their arrays are different objects. A plain record would
     * compare the array references.
     */
    record FilePicker(String[] mimeTypes) implements PickerType {

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            Class<?> otherClass = other != null ? other.getClass() : null;
            if (!Intrinsics.areEqual(FilePicker.class, otherClass)) return false;
            FilePicker that = (FilePicker) other;
            return Arrays.equals(mimeTypes, that.mimeTypes);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(mimeTypes);
        }

        @Override
        public String toString() {
            return "FilePicker(mimeTypes=" + Arrays.toString(mimeTypes) + ")";
        }
    }
}
