/*
 * Starts an upload to the given URL using a token and a q_2.c_2 callback; url and callback are
 * marked non-null.
 */
package org.zenvevex.belrotro.utils.rxuploader.store;

import androidx.annotation.NonNull;

import n9.h_2;

import tb.q_2;

import w10.d_2;

public interface UploadService<T> {

    h_2<d_2<String>> upload(@NonNull final String url,
                            final String token,
                            @NonNull final q_2.c_2 callback);

}
