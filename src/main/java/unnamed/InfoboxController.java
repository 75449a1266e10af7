/*
 * Shows and removes station infobox fragments in one container through the activity's support
 * FragmentManager. Brief infoboxes come from the fragment factory and use the tag
 * briefInfoboxFragment, expanded ones use expandedInfoboxFragment. Showing a brief infobox first
 * hides any existing one, and the Callback hears onRemoved only if one was really there.
 * IllegalStateException in the hide and remove paths is printed, not rethrown.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class InfoboxController {

    public interface Callback {

        void onRemoved();
    }

    public interface InfoboxFactory {

        Fragment create(RadioStation radioStation);
    }

    public FrameLayout container;
    public final InfoboxFactory fragmentFactory;

    public InfoboxController(FrameLayout frameLayout) {
        // Defaults to createFragment, so the fragment class follows the station's count.
        this(frameLayout, station -> createFragment(station));
    }

    public InfoboxController(FrameLayout container, InfoboxFactory fragmentFactory) {
        this.container = container;
        this.fragmentFactory = fragmentFactory;
    }

    /**
     * Picks by count: 1 gives InfoboxFragment, 2 gives InfoboxFragment3, and any other value, such
     * as 0 or 5, gives InfoboxBriefFragment.
     */
    public static Fragment createFragment(RadioStation station) {
        switch (station.getCount()) {
            case 1: return InfoboxFragment.newInstance(station);
            case 2: return InfoboxFragment3.newInstance(station);
            default: return InfoboxBriefFragment.newInstance(station);
        }
    }

    /**
     * Does nothing when v0 returns 0; otherwise the expanded tag is checked first, so with both
     * present only g1 runs.
     */
    public void removeBriefInfobox(FragmentActivity fragmentActivity) {
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        try {
            // A failure here is printed and the checks below still run.
            supportFragmentManager.k0();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (supportFragmentManager.v0() != 0) {
            if (supportFragmentManager.o0("expandedInfoboxFragment") != null) {
                supportFragmentManager.g1();
            } else if (supportFragmentManager.o0("briefInfoboxFragment") != null) {
                supportFragmentManager.i1("briefInfoboxFragment", 1);
            }
        }
    }

    public void showBriefInfobox(FragmentActivity fragmentActivity, RadioStation radioStation, Callback callback) {
        container.setBackgroundColor(0);
        Fragment fragment = fragmentFactory.create(radioStation);
        // Runs after the new fragment is built and before the new transaction, so the old brief
        // infobox is dealt with and onRemoved fires first.
        hideBriefInfobox(fragmentActivity, callback);
        FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        int enter = InfoboxAnimations.enter;
        int exit = InfoboxAnimations.exit;
        transaction.w(enter, exit, enter, exit).t(container.getId(), fragment, "briefInfoboxFragment");
        transaction.g("briefInfoboxFragment");
        transaction.j();
    }

    public void showExpandedInfobox(FragmentActivity fragmentActivity, RadioStation radioStation) {
        container.setBackgroundColor(0);
        ExpandedInfoboxFragment newInstance = ExpandedInfoboxFragment.newInstance(radioStation);
        FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        int enter = InfoboxAnimations.enter;
        int exit = InfoboxAnimations.exit;
        transaction.w(enter, exit, enter, exit).t(container.getId(), newInstance, "expandedInfoboxFragment");
        // Unlike the brief path, g gets null rather than a name, so removeBriefInfobox finds this
        // fragment by its tag and calls g1, not i1.
        transaction.g(null);
        transaction.j();
    }

    public final void hideBriefInfobox(FragmentActivity fragmentActivity, Callback callback) {
        try {
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            supportFragmentManager.k0();
            Fragment fragment = supportFragmentManager.o0("briefInfoboxFragment");
            // No brief infobox means no transaction and no onRemoved call.
            if (fragment == null) {
                return;
            }
            FragmentTransaction transaction = supportFragmentManager.s();
            int enter = InfoboxAnimations.enter;
            int exit = InfoboxAnimations.exit;
            transaction.w(enter, exit, enter, exit).r(fragment).j();
            supportFragmentManager.i1("briefInfoboxFragment", 1);
            // Reached only when the fragment existed and nothing above threw
            // IllegalStateException.
            callback.onRemoved();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
