/*
 * Keeps one int flag in SharedPreferences under a single fixed key, and returns 0 until a value
 * has been written.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MedalVisitStore implements MedalVisitGateway {
    public static final Companion Companion = new Companion(null);
    public final SharedPreferences preferences;

    @Override
    public int getFirstVisit() {
        return preferences.getInt("org.zenvevex.belrotro.profile.medal.isfirstvisit", 0);
    }

    @Override
    public void setFirstVisit(int value) {
        final SharedPreferences.Editor editorObj = preferences.edit();
        editorObj.putInt("org.zenvevex.belrotro.profile.medal.isfirstvisit", value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getFirstVisit already sees the new value.
        editorObj.apply();
    }

    public MedalVisitStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
