package app.core.main.ui.screen.common.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Base of the route panels that follow the day/night theme: {@link #night} is the current theme and
 * {@link #applyNightTheme()} recolours the views for it.
 */
public abstract class BaseFragment extends Fragment {
    public boolean night;
    public Activity activity;

    /** Theme hook: subclasses recolour their views for {@link #night} and call this first. */
    public void applyNightTheme() {
    }
}
