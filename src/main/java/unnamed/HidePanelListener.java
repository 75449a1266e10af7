/*
 * Animator listener for the panel's slide-down: once the animation ends it makes the fragment's
 * panel invisible, so the panel disappears only after it has finished moving away.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HidePanelListener extends AnimatorListenerAdapter {

    public final PhotoPickerFragment fragment;

    public HidePanelListener(PhotoPickerFragment fragment) {

        this.fragment = fragment;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {

        super.onAnimationEnd(animation);
        PhotoPickerFragment.getPanelLayout(fragment)
                .setVisibility(View.INVISIBLE);
    }
}
