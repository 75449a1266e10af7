/*
 * Exception whose message names a fragment and the container it was being added to through a
 * <fragment> tag; it also keeps the container.
 */
package unnamed;

import android.view.ViewGroup;

public final class FragmentContainerException extends ActivityException {
   public final ViewGroup container;

   public FragmentContainerException(androidx.fragment.app.Fragment fragment, ViewGroup container) {
      super(fragment, "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container);
      this.container = container;
   }
}
