/*
 * Adds no behaviour of its own and only passes the layout id up to StateFragment.
 */
package org.zenvevex.belrotro.explore.presentation.base;

public abstract class BaseFragment extends StateFragment {

    public BaseFragment(int layoutId) {
        super(layoutId);
    }
}
