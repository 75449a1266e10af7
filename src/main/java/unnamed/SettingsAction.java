/*
 * Closed set of actions modelled as nested final types of one interface. Fifteen of the sixteen
 * carry no data and expose a shared INSTANCE, with equals true for any object of the same type, a
 * fixed hashCode per type, and a toString equal to the simple name. OpenBrowser alone holds a
 * value, a url, and compares and hashes by it. Callers can branch with instanceof or compare with
 * equals.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public interface SettingsAction {
    /**
     * Field-less action; INSTANCE is the shared value, though the implicit public constructor can
     * still make more, which equals treats as the same.
     */
    public static final class AddPhoto implements SettingsAction {
        public static final AddPhoto INSTANCE = new AddPhoto();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // instanceof also rejects null, so equals(null) is false; because the class is final,
            // it matches only this exact type.
            if (!(other instanceof AddPhoto)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The same constant for every instance, which keeps hashCode consistent with the
            // type-only equals.
            return -1130362423;
        }

        @Override
        public String toString() {
            return "AddPhoto";
        }
    }

    /**
     * Field-less action; for example, new AddPlace().equals(AddPlace.INSTANCE) is true even though
     * the two are different objects.
     */
    public static final class AddPlace implements SettingsAction {
        public static final AddPlace INSTANCE = new AddPlace();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AddPlace)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Differs from every other variant's constant here, though equality is still decided
            // by equals alone.
            return -1130257250;
        }

        @Override
        public String toString() {
            return "AddPlace";
        }
    }

    /**
     * Field-less action; comparing with == against INSTANCE works only for the shared object,
     * while equals accepts any OpenAbout.
     */
    public static final class OpenAbout implements SettingsAction {
        public static final OpenAbout INSTANCE = new OpenAbout();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenAbout)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 932801195;
        }

        @Override
        public String toString() {
            // The simple name only, since there are no fields to list.
            return "OpenAbout";
        }
    }

    /**
     * Field-less action; an OpenAccount never equals an OpenAbout or any other variant, since the
     * instanceof check is per type.
     */
    public static final class OpenAccount implements SettingsAction {
        public static final OpenAccount INSTANCE = new OpenAccount();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenAccount)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1208843829;
        }

        @Override
        public String toString() {
            return "OpenAccount";
        }
    }

    /**
     * The only variant with state: a url set once by the constructor and kept in a final field.
     */
    public static final class OpenBrowser implements SettingsAction {
        public final String url;

        public OpenBrowser(String url) {
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenBrowser)) {
                return false;
            }
            OpenBrowser openbrowser = (OpenBrowser) other;
            // areEqual tolerates null, so the comparison is by url content; for example, two
            // OpenBrowser objects built from equal url strings are equal.
            if (!Intrinsics.areEqual(url, openbrowser.url)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Derived from url alone, so equal urls give equal hashes, matching equals.
            return url.hashCode();
        }

        @Override
        public String toString() {
            // For example, a url of x prints OpenBrowser(url=x).
            return "OpenBrowser(url=" + url + ")";
        }
    }

    /**
     * Field-less action; two OpenComment objects always compare equal and hash alike, so a set
     * holds at most one.
     */
    public static final class OpenComment implements SettingsAction {
        public static final OpenComment INSTANCE = new OpenComment();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenComment)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 918873597;
        }

        @Override
        public String toString() {
            return "OpenComment";
        }
    }

    /**
     * Field-less action whose hash, string and equality are all fixed by type, with no
     * per-instance state.
     */
    public static final class OpenContactUs implements SettingsAction {
        public static final OpenContactUs INSTANCE = new OpenContactUs();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenContactUs)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -641847556;
        }

        @Override
        public String toString() {
            return "OpenContactUs";
        }
    }

    /**
     * Field-less action; INSTANCE is created when the class is first initialized and shared from
     * then on.
     */
    public static final class OpenContribute implements SettingsAction {
        public static final OpenContribute INSTANCE = new OpenContribute();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenContribute)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 2069293583;
        }

        @Override
        public String toString() {
            return "OpenContribute";
        }
    }

    /**
     * Field-less action; used as a map key, any OpenLeaderBoard finds the entry stored under
     * INSTANCE.
     */
    public static final class OpenLeaderBoard implements SettingsAction {
        public static final OpenLeaderBoard INSTANCE = new OpenLeaderBoard();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenLeaderBoard)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -116756485;
        }

        @Override
        public String toString() {
            return "OpenLeaderBoard";
        }
    }

    /**
     * Field-less action, separate from OpenOfflineMap: the two never compare equal despite the
     * shared name prefix.
     */
    public static final class OpenOffline implements SettingsAction {
        public static final OpenOffline INSTANCE = new OpenOffline();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenOffline)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1580137087;
        }

        @Override
        public String toString() {
            return "OpenOffline";
        }
    }

    /**
     * Field-less action; instanceof OpenOfflineMap does not match OpenOffline, since the two are
     * unrelated final classes.
     */
    public static final class OpenOfflineMap implements SettingsAction {
        public static final OpenOfflineMap INSTANCE = new OpenOfflineMap();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenOfflineMap)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1022317541;
        }

        @Override
        public String toString() {
            return "OpenOfflineMap";
        }
    }

    /**
     * Field-less action; toString returns the bare name OpenSavedPlaces, with no parentheses.
     */
    public static final class OpenSavedPlaces implements SettingsAction {
        public static final OpenSavedPlaces INSTANCE = new OpenSavedPlaces();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenSavedPlaces)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1593989713;
        }

        @Override
        public String toString() {
            return "OpenSavedPlaces";
        }
    }

    /**
     * Field-less action; past the first identity check, equality looks only at type, so copies
     * behave like INSTANCE.
     */
    public static final class OpenSetting implements SettingsAction {
        public static final OpenSetting INSTANCE = new OpenSetting();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenSetting)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1954416110;
        }

        @Override
        public String toString() {
            return "OpenSetting";
        }
    }

    /**
     * Field-less action with the same equals, hashCode and toString pattern as the other
     * singletons.
     */
    public static final class ShareApp implements SettingsAction {
        public static final ShareApp INSTANCE = new ShareApp();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShareApp)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -624121478;
        }

        @Override
        public String toString() {
            return "ShareApp";
        }
    }

    /**
     * Field-less action; since equal objects share one fixed hash, lookups in hash-based
     * collections stay consistent.
     */
    public static final class ShowLoginAlert implements SettingsAction {
        public static final ShowLoginAlert INSTANCE = new ShowLoginAlert();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowLoginAlert)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -2009722872;
        }

        @Override
        public String toString() {
            return "ShowLoginAlert";
        }
    }

    /**
     * Field-less action and the last of the variants; like the others it has no state, so one
     * INSTANCE can be shared.
     */
    public static final class StartDrivingMode implements SettingsAction {
        public static final StartDrivingMode INSTANCE = new StartDrivingMode();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StartDrivingMode)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1115529216;
        }

        @Override
        public String toString() {
            return "StartDrivingMode";
        }
    }
}
