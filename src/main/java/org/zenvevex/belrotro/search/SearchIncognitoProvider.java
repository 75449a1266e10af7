/*
 * Reports whether incognito mode is on by asking the incognito utility with the context given at
 * construction; nothing is cached here, so the check runs again on every call.
 */
package org.zenvevex.belrotro.search;

import android.content.Context;

import org.zenvevex.belrotro.searchModule.data.repository.IncognitoProvider;

import org.zenvevex.belrotro.incognito.IncognitoUtils;

public final class SearchIncognitoProvider implements IncognitoProvider {

    private final Context context;

    public SearchIncognitoProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isIncognito() {
        return IncognitoUtils.isIncognitoEnabled(context);
    }
}
