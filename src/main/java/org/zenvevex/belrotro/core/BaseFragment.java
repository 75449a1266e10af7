package org.zenvevex.belrotro.core;

import android.os.Bundle;
import android.support.v4.app.h;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.zenvevex.belrotro.util.ViewUtils;

/**
 * Base for fragments. The root view is inflated and styled, then the hooks run in order:
 * initViews, initListeners, initData.
 */
public abstract class BaseFragment extends h {

    protected View rootView;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateView(inflater);
        // Styling covers the whole tree before any hook touches the views.
        ViewUtils.styleViews(p(), ((ViewGroup) rootView));
        initViews();
        initListeners();
        initData();
        return rootView;
    }

    protected abstract View inflateView(LayoutInflater inflater);

    protected abstract void initData();

    protected abstract void initListeners();

    protected abstract void initViews();
}
