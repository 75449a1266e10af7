/*
 * Generic single-method callback that receives an upload response of type T.
 */
package org.zenvevex.belrotro.ui.contribute.addPhoto.utils;

public interface OnUploadResult<T> {
    void onUpload(T response);
}
