package view.customView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import unnamed.ColorIds;

/**
 * Switch of the route-setting and navigation-control rows. It reports every change of its checked
 * state, by the user or by setChecked, to one OnCheckListener, and takes the light or dark colours
 * of the screen it sits on.
 */
public class CustomSwitch extends SwitchCompat {

    /**
     * Told the new checked state after each change.
     */
    public interface OnCheckListener {
        void onCheck(boolean checked);
    }

    public OnCheckListener checkListener;
    public boolean isDarkMode;

    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((button, checked) -> {
            if (checkListener != null) {
                checkListener.onCheck(checked);
            }
        });
        setDarkMode(false);
    }

    /**
     * A null listener stops the reports, e.g. while a screen restores the saved states.
     */
    public void setOnCheckListener(OnCheckListener listener) {
        this.checkListener = listener;
    }

    /**
     * The checked thumb keeps the accent colour; the unchecked thumb and the track follow the theme.
     */
    public void setDarkMode(boolean darkMode) {
        this.isDarkMode = darkMode;
        int[][] states = {{android.R.attr.state_checked}, {}};
        int accent = getResources().getColor(ColorIds.blueText);
        int thumbOff = getResources().getColor(darkMode ? ColorIds.grayLight : ColorIds.grayIconColor);
        int trackOff = getResources().getColor(darkMode ? ColorIds.Black4 : ColorIds.grayDiv);
        setThumbTintList(new ColorStateList(states, new int[]{accent, thumbOff}));
        setTrackTintList(new ColorStateList(states, new int[]{accent, trackOff}));
    }
}
