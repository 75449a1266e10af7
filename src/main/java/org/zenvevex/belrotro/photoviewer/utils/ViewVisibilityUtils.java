package org.zenvevex.belrotro.photoviewer.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Shows and hides the photo viewer's views, with a short alpha fade where asked.
 */
public final class ViewVisibilityUtils {
    /** Length of a fade when the caller gives none. */
    public static final long DEFAULT_FADE_MS = 200L;

    private ViewVisibilityUtils() {
    }

    /** Fades the view in from transparent, unless it is already shown. */
    public static void fadeInView(View view) {
        showView(view, DEFAULT_FADE_MS);
    }

    /**
     * Makes the view visible, fading it in over durationMs. A view that is already visible and
     * opaque is left as it is, so repeated calls don't restart the fade.
     */
    public static void showView(View view, long durationMs) {
        if (view == null) return;
        view.animate().cancel();
        if (view.getVisibility() == View.VISIBLE && view.getAlpha() == 1f) return;
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(durationMs).start();
    }

    /** Hides the view at once; visibility is View.INVISIBLE or View.GONE. */
    public static void hideView(View view, int visibility) {
        if (view == null) return;
        view.animate().cancel();
        view.setAlpha(1f);
        view.setVisibility(visibility);
    }

    /**
     * Fades the view out over durationMs, then gives it the visibility asked for (View.INVISIBLE
     * or View.GONE). A view that is not visible just takes that visibility.
     */
    public static void fadeOutView(View view, int visibility, long durationMs) {
        if (view == null) return;
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(visibility);
            return;
        }
        view.animate().alpha(0f).setDuration(durationMs).withEndAction(() -> {
            view.setVisibility(visibility);
            view.setAlpha(1f);
        }).start();
    }

    /**
     * Shows text in the view (fading it in), or hides the view with the given visibility when the
     * text is null or empty.
     */
    public static void setTextOrHide(TextView view, CharSequence text, int visibility) {
        if (view == null) return;
        if (TextUtils.isEmpty(text)) {
            hideView(view, visibility);
        } else {
            view.setText(text);
            fadeInView(view);
        }
    }
}
