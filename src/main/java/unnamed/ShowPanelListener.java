/*
 * Animator listener for the panel's slide-up: as the animation starts it makes the fragment's
 * panel visible, so the panel can be seen for its whole movement into place.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowPanelListener extends AnimatorListenerAdapter {
    public final PhotoPickerFragment fragment;

    public ShowPanelListener(PhotoPickerFragment fragment) {

        this.fragment = fragment;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

        PhotoPickerFragment.getPanelLayout(fragment).setVisibility(View.VISIBLE);
    }
}
