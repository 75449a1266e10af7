/*
 * Stores an OnBackPressedOwner as a keyed tag on a view and finds the nearest one by walking up
 * from a view through its parents.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public final class ViewTreeOwners {
    public static final OnBackPressedOwner findOwner(View view) {
        // Walk up the view hierarchy until a view tagged with an owner is found
        while (view != null) {
            Object tag = view.getTag(ViewTagIds.backPressedOwner);
            // A tag of any other type is skipped as if there were none, and the walk goes on.
            OnBackPressedOwner owner = tag instanceof OnBackPressedOwner ? (OnBackPressedOwner) tag : null;
            if (owner != null) {
                return owner;
            }
            // A parent that is not a View, such as the root of the hierarchy, ends the walk, so
            // null comes back when no ancestor has the tag.
            ViewParent parent = ViewParents.parentOf(view);
            if (parent instanceof View) {
                view = (View) parent;
                continue;
            }
            view = null;
        }
        return null;
    }

    public static final void setOwner(View view, OnBackPressedOwner owner) {
        // Passing null clears the tag, and findOwner then looks past this view.
        view.setTag(ViewTagIds.backPressedOwner, owner);
    }
}
