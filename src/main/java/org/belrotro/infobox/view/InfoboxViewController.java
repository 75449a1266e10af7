/*
 * Places infobox fragments into one host FrameLayout through the activity's support
 * FragmentManager. showBrief picks a brief fragment by the request's mode, clears any earlier
 * brief, then replaces the container content under the tag briefInfoboxFragment and records it on
 * the back stack under that same name. showExpanded replaces the container with the expanded
 * fragment on an unnamed back stack entry. removeBrief finds the tagged brief, removes it, pops
 * its named entry and notifies the renew callback.
 */
package org.belrotro.infobox.view;

import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;

import com.rallevia.core.MapPos;

import animation.AnimationConstants;

import org.belrotro.infobox.model.requests.InfoBoxRequestModel;

import fragments.BriefDefaultFragment;
import fragments.BriefPlaceFragment;
import fragments.BriefRouteFragment;
import fragments.ExpandedInfoboxFragment;

public class InfoboxViewController {

    /**
     * Only its id and background are used; fragments go into the view with this id in the activity
     * that is passed in.
     */
    public FrameLayout container;


    public InfoboxViewController(FrameLayout container) {
        this.container = container;
    }

    public void showBrief(AppCompatActivity parent, InfoBoxRequestModel infoBoxRequestModel, LiveData<MapPos> liveTargetPosition, RenewInfoboxInterface renewInfoboxInterface) {
        container.setBackgroundColor(Color.TRANSPARENT);
        Fragment fragment;
        // Mode 1 gives the place layout, mode 2 the route layout, and any other value, for example
        // 0 or 3, the default layout.
        switch (infoBoxRequestModel.getInfoboxMode()) {
            case 1:
                fragment = BriefPlaceFragment.newInstance(infoBoxRequestModel, liveTargetPosition);
                break;
            case 2:
                fragment = BriefRouteFragment.newInstance(infoBoxRequestModel, liveTargetPosition);
                break;
            default:
                fragment = BriefDefaultFragment.newInstance(infoBoxRequestModel, liveTargetPosition);
                break;
        }

        // Runs before the new transaction, so an earlier brief and its back stack entry are gone
        // first; the renew callback fires only if one was there.
        removeBrief(parent, renewInfoboxInterface);

        FragmentTransaction fragmentTransaction = parent.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(AnimationConstants.enterAnim, AnimationConstants.exitAnim, AnimationConstants.enterAnim, AnimationConstants.exitAnim)
                .replace(container.getId(), fragment, "briefInfoboxFragment");
        // The entry name matches the tag, so removeBrief can pop exactly this entry by name.
        fragmentTransaction.addToBackStack("briefInfoboxFragment");
        fragmentTransaction.commit();
    }

    public void showExpanded(AppCompatActivity parent, InfoBoxRequestModel infoBoxRequestModel, LiveData<MapPos> liveTargetPosition) {
        container.setBackgroundColor(Color.TRANSPARENT);
        Fragment fragment;
        fragment = ExpandedInfoboxFragment.newInstance(infoBoxRequestModel, liveTargetPosition);

        FragmentTransaction fragmentTransaction = parent.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(AnimationConstants.enterAnim, AnimationConstants.exitAnim, AnimationConstants.enterAnim, AnimationConstants.exitAnim)
                .replace(container.getId(), fragment, "expandedInfoboxFragment");
        // Added without a name, so a back press reverses this replace.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public final void removeBrief(AppCompatActivity parent, RenewInfoboxInterface renewInfoboxInterface) {
        // The lookup is by tag; null means no brief is showing, and then nothing happens, not even
        // the renew callback.
        Fragment oldFragment = parent.getSupportFragmentManager().findFragmentByTag("briefInfoboxFragment");
        if (oldFragment != null) {
            try {
                FragmentTransaction fragmentTransaction = parent.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(AnimationConstants.enterAnim, AnimationConstants.exitAnim, AnimationConstants.enterAnim, AnimationConstants.exitAnim)
                        .remove(oldFragment)
                        .commit();

                // An inclusive pop by name also drops every entry added after this one.
                parent.getSupportFragmentManager().popBackStack("briefInfoboxFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                renewInfoboxInterface.onRenewInfobox();
            } catch (IllegalStateException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Called by removeBrief only after an existing brief has been removed.
     */
    public interface RenewInfoboxInterface {
        void onRenewInfobox();
    }

}
