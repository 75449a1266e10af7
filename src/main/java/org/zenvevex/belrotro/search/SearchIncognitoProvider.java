package org.zenvevex.belrotro.search;

import android.content.Context;

import uj0.IncognitoProvider;

import z50.IncognitoChecker;

public final class SearchIncognitoProvider implements IncognitoProvider {

    private final Context context;

    public SearchIncognitoProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isIncognito() {
        return IncognitoChecker.isIncognito(context);
    }
}
