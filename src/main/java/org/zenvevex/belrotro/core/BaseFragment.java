/*
 * Gives fragments a fixed view setup. onCreateView inflates through inflateView, keeps the result
 * in rootView and applies fonts through FontUtils.setViewsFont. It then calls initViews,
 * initListeners and initData, in that order, before returning the view.
 */
package org.zenvevex.belrotro.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.belrotro.utils.FontUtils;

public abstract class BaseFragment extends Fragment {

    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateView(inflater);
        // inflateView must return a ViewGroup, or this cast throws ClassCastException.
        FontUtils.setViewsFont(getContext(), ((ViewGroup) rootView));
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
