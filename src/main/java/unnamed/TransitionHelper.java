/*
 * Base for fragment transition operations. Static helpers gather the views a transition should
 * target. The concrete methods default to no effect: isEnabled answers false and
 * startTransitionWithCallbacks only runs its end callback. Abstract methods leave creating,
 * merging and targeting transition objects to subclasses. captureTransitionNames and
 * exchangeSharedElementNames read a value from each view with ViewCompat.J and overwrite it with
 * ViewCompat.D0, and the exchange passes g9e.a a Runnable that writes the saved values back.
 * getBoundsOnScreen converts a view's own box into screen coordinates for an epicenter.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;

/**
 * Base class for the transition operations used by fragment transitions.
 */
public abstract class TransitionHelper {

    /**
     * Compares by identity (==, not equals) and checks only the first numViews entries, so entries
     * added after that index are ignored.
     */
    public static boolean containsView(List<View> views, View view, int numViews) {
        for (int i = 0; i < numViews; i++) {
            if (views.get(i) == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the view and its descendants to the list of views to be transitioned if they are not
     * already added and have a non-null transition name.
     */
    public static void addTransitioningViews(List<View> views, View view) {
        // numViews marks where this call's additions begin; the duplicate checks below look only
        // at the entries that were present before the call.
        int numViews = views.size();
        if (!containsView(views, view, numViews)) {
            if (ViewCompat.J(view) != null) {
                views.add(view);
            }
            // views.size() is read again on each pass, so every appended ViewGroup has its
            // children examined in turn, breadth first; a view that is not appended never has its
            // children scanned.
            for (int i = numViews; i < views.size(); i++) {
                View child = views.get(i);
                if (child instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) child;
                    int childCount = parent.getChildCount();
                    for (int childIndex = 0; childIndex < childCount; childIndex++) {
                        View grandChild = parent.getChildAt(childIndex);
                        if (!containsView(views, grandChild, numViews)
                                && ViewCompat.J(grandChild) != null) {
                            views.add(grandChild);
                        }
                    }
                }
            }
        }
    }

    public boolean isEnabled() {
        // The result of FragmentManager.P0(4) is ignored and false is returned, so a subclass must
        // override this method to report support.
        FragmentManager.P0(4);
        return false;
    }

    public boolean isEmptyTransition(Object o) {
        return false;
    }

    /**
     * A null list and an empty list are treated alike.
     */
    public static boolean isListEmpty(List names) {
        return names == null || names.isEmpty();
    }

    public void finishTransition(Object transition) {
    }

    public void reverseTransition(Object transition, Runnable onComplete) {
    }

    public Object controlTransition(ViewGroup sceneRoot, Object transition) {
        return null;
    }

    public abstract Object wrapInTransitionSet(Object transition);

    /**
     * Each view's ViewCompat.J value is saved in list order before ViewCompat.D0 is called on that
     * view with null, so index i of the result matches index i of sharedElements.
     */
    public ArrayList<String> captureTransitionNames(ArrayList<View> sharedElements) {
        ArrayList<String> names = new ArrayList<>();
        int numSharedElements = sharedElements.size();
        for (int i = 0; i < numSharedElements; i++) {
            View view = sharedElements.get(i);
            names.add(ViewCompat.J(view));
            ViewCompat.D0(view, null);
        }
        return names;
    }

    public void getBoundsOnScreen(View view, Rect epicenter) {
        // A view that is not attached to a window leaves epicenter unchanged.
        if (!view.isAttachedToWindow() ) return;
        RectF epicenterF = new RectF();
        // Starts from the view's local box (0, 0, width, height), applies the view's own matrix,
        // then moves the box to the view's left and top.
        epicenterF.set(0, 0, view.getWidth(), view.getHeight());

        Matrix m = view.getMatrix();
        m.mapRect(epicenterF);

        epicenterF.offset(view.getLeft(), view.getTop());

        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            View parentView = (View) parent;
            // For each ancestor the box subtracts its scroll, applies its matrix and adds its
            // position; e.g. with identity matrices, x 20 inside a parent scrolled by 5 and placed
            // at left 100 ends at x 115.
            epicenterF.offset(-parentView.getScrollX(), -parentView.getScrollY());
            m = parentView.getMatrix();
            m.mapRect(epicenterF);
            epicenterF.offset(parentView.getLeft(), parentView.getTop());
            parent = parentView.getParent();
        }

        int[] location = new int[2];
        view.getRootView().getLocationOnScreen(location);
        // The walk stops at the root view, so the root's on-screen location is added last to give
        // screen coordinates.
        epicenterF.offset(location[0], location[1]);

        // Each edge is rounded on its own with Math.round, so 0.5 becomes 1 and 10.4 becomes 10.
        epicenter.set(Math.round(epicenterF.left), Math.round(epicenterF.top),
                Math.round(epicenterF.right), Math.round(epicenterF.bottom));
    }

    public abstract Object cloneTransition(Object transition);

    public abstract void setEpicenterView(Object transitionObj, View sharedElement);

    public abstract void addTarget(Object transitionObj, View view);

    public abstract void addTargets(Object transitionObj, ArrayList<View> views);

    public abstract void swapSharedElementTargets(Object sharedElementTransitionObj,
                                                  ArrayList<View> sharedElementsOut, ArrayList<View> sharedElementsIn);

    public abstract void setSharedElementTargets(Object transitionObj, View nonExistentView,
                                                 ArrayList<View> sharedElements);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transitionObj);

    public abstract void scheduleRemoveTargets(Object overallTransitionObj, Object enterTransition,
                                               ArrayList<View> enteringViews, Object exitTransition, ArrayList<View> exitingViews,
                                               Object sharedElementTransition, ArrayList<View> sharedElementsIn);

    public abstract boolean canHandle(Object transition);

    public void startTransition(final Fragment fragment, Object enterTransition, TransitionCallback enterTransitionCallback, final Runnable completeTransition) {
        startTransitionWithCallbacks(fragment, enterTransition, enterTransitionCallback, null, completeTransition);
    }

    public void startTransitionWithCallbacks(final Fragment fragment, Object enterTransition, TransitionCallback enterTransitionCallback, final Runnable onTransitionStart, final Runnable onTransitionEnd) {
        // The base version ignores the fragment, the transition and the start callback and runs
        // onTransitionEnd at once on the calling thread, so onTransitionEnd must not be null.
        onTransitionEnd.run();
    }

    public abstract Object mergeTransitionsInSequence(Object exitTransition, Object enterTransition, Object sharedElementTransition);

    public abstract Object mergeTransitionsTogether(Object exitTransition, Object enterTransition, Object sharedElementTransition);

    /**
     * Does nothing by default.
     */
    public void setTransitionProgress(Object transitionObj, float progress){};

    public abstract void removeTarget(Object transitionObj, View view, ArrayList<View> views);

    /**
     * Moves the transition names of the incoming shared elements onto the matching outgoing views
     * and restores all original names when the view is about to be drawn.
     *
     * @param sharedElementsIn            list of Views for which the shared element was transferred into
     *                                    the scene.
     * @param sharedElementsOut           list of Views from which the shared element transferred from
     *                                    the previous scene.
     * @param sharedElementTransitionNames list of transition names for the sharedElementsOut views.
     * @param nameOverrides               Original transition name substitutions. Exchanged on the Views.
     */
    public void exchangeSharedElementNames(View fragmentView, ArrayList<View> sharedElementsIn, ArrayList<View> sharedElementsOut, ArrayList<String> sharedElementTransitionNames, Map<String, String> nameOverrides) {
        // The count comes from sharedElementsOut; sharedElementsIn and
        // sharedElementTransitionNames must have at least that many entries, and entries are
        // matched by index.
        int numSharedElements = sharedElementsOut.size();
        final ArrayList<String> inNames = new ArrayList<String>();
        for (int i = 0; i < numSharedElements; i++) {
            View viewIn = sharedElementsIn.get(i);
            String itemTransitionName = ViewCompat.J(viewIn);
            // Saved before it is cleared, so the Runnable below can restore it; null values are
            // saved too so that indexes stay aligned.
            inNames.add(itemTransitionName);
            if (itemTransitionName == null) continue;
            ViewCompat.D0(viewIn, null);
            // nameOverrides must map every non-null value read from an incoming view, because
            // equals is called on the result below.
            final String sourceTransitionName = nameOverrides.get(itemTransitionName);
            for (int j = 0; j < numSharedElements; j++) {
                // The first outgoing entry whose saved value equals the override receives the
                // incoming view's value; e.g. if viewIn has b, the overrides map b to a and
                // sharedElementTransitionNames has a at index 2, then sharedElementsOut at index 2
                // gets b.
                if (sourceTransitionName.equals(sharedElementTransitionNames.get(j))) {
                    ViewCompat.D0(sharedElementsOut.get(j), itemTransitionName);
                    break;
                }
            }
        }
        // The Runnable gives each outgoing view its value from sharedElementTransitionNames and
        // each incoming view its saved value, undoing both changes made above.
        g9e.a(fragmentView, new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < numSharedElements; i++) {
                    View viewOut = sharedElementsOut.get(i);
                    ViewCompat.D0(viewOut, sharedElementTransitionNames.get(i));
                    View viewIn = sharedElementsIn.get(i);
                    String name = inNames.get(i);
                    ViewCompat.D0(viewIn, name);
                }
            }
        });
    }

    public abstract void setEpicenterRect(Object transitionObj, android.graphics.Rect epicenter);
}
