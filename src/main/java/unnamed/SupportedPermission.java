/*
 * Describes a platform permission or feature that counts as supported either through an SDK-level
 * test fixed per subclass or by appearing in a list of supported names. Every instance adds itself
 * to a shared static registry when it is constructed, and getRegistered exposes that set
 * read-only. isSupported runs the subclass's checkSdk first and falls back to the name lookup only
 * when that returns false. The name set is built on the first lookup through the nested holder
 * class.
 */
package unnamed;

import android.os.Build;

import java.util.DesugarCollections;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Collections;

public abstract class SupportedPermission implements ConditionalFeature {

    public final String label;
    public final String permission;

    /**
     * Shared by all instances; it grows with each construction, and nothing in this class removes
     * entries.
     */
    public static final Set<SupportedPermission> registry = new HashSet<>();
    public static Set<SupportedPermission> getRegistered() {
        // A read-only view of the live set: later registrations appear in it, but callers cannot
        // add or remove entries through it.
        return Collections.unmodifiableSet(SupportedPermission.registry);
    }

    public SupportedPermission(String label, String permission) {
        this.label = label;
        this.permission = permission;

        // The instance is added before any subclass constructor code runs, so it is registered
        // from the start.
        SupportedPermission.registry.add(this);
    }

    @Override
    public boolean isSupported() {
        // Short-circuits: when checkSdk is true the supported-name set is never consulted, and the
        // holder is not loaded on its account.
        return checkSdk() || checkPermission();
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    public boolean checkPermission() {
        // Looks up this.permission among the supported names. Touching SupportedHolder here
        // triggers its one-time initialization if nothing has done so yet.
        return DevFlags.containsFlag(
                SupportedPermission.SupportedHolder.supported,
                this.permission
        );
    }
    public abstract boolean checkSdk();

    // Names reported as supported, loaded on first use.
    public static class SupportedHolder {
        /**
         * The names are copied into a HashSet once, so later changes on the FeatureSource side are
         * not reflected here.
         */
        public static final Set<String> supported = new HashSet<>(
                Arrays.asList(FeatureSource.getInstance().getSupportedNames())
        );
    }

    public static class NeverPermission extends SupportedPermission {
        public NeverPermission(String label, String permission) {
            super(label, permission);
        }

        @Override
        public final boolean checkSdk() {
            // Never passes the SDK test, so support depends only on the permission name being
            // listed.
            return false;
        }
    }

    public static class AlwaysPermission extends SupportedPermission {
        public AlwaysPermission(String label, String permission) {
            super(label, permission);
        }

        @Override
        public final boolean checkSdk() {
            // Always passes, so instances of this class always report supported without a name
            // lookup.
            return true;
        }
    }

    public static class Api24Permission extends SupportedPermission {
        public Api24Permission(String label, String permission) {
            super(label, permission);
        }

        @Override
        public final boolean checkSdk() {
            // True on API 24 or newer; older devices fall back to the name list.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        }
    }

    public static class Api26Permission extends SupportedPermission {
        public Api26Permission(String label, String permission) {
            super(label, permission);
        }

        @Override
        public final boolean checkSdk() {
            // True on API 26 or newer; otherwise the name list decides.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        }
    }

    public static class Api27Permission extends SupportedPermission {
        public Api27Permission(String label, String permission) {
            super(label, permission);
        }

        @Override
        public final boolean checkSdk() {
            // True on API 27 or newer; otherwise the name list decides.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
        }
    }

    public static class Api28Permission extends SupportedPermission {
        public Api28Permission(String label, String permission) {
            super(label, permission);
        }

        @Override
        public final boolean checkSdk() {
            // True on API 28 or newer; otherwise the name list decides.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
        }
    }

    public static class Api29Permission extends SupportedPermission {
        public Api29Permission(String label, String permission) {
            super(label, permission);
        }

        @Override
        public final boolean checkSdk() {
            // True on API 29 or newer; otherwise the name list decides.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        }
    }

    public static class Api33Permission extends SupportedPermission {
        public Api33Permission(String label, String permission) {
            super(label, permission);
        }

        @Override
        public final boolean checkSdk() {
            // True on API 33 or newer; otherwise the name list decides.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        }
    }
}
