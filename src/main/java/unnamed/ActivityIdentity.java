/*
 * Captures an activity as an id, class name and launch intent, and writes them into a parcel as
 * fields 1 to 3 inside a safe-parcel object header. Equality compares all three values, while the
 * hash uses only the id.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ActivityIdentity extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ActivityIdentity> CREATOR = new ActivityIdentityCreator();
    public final int id;
    public final String className;
    public final Intent intent;

    public ActivityIdentity(int i, String str, Intent intent) {
        this.id = i;
        this.className = str;
        this.intent = intent;
    }

    /**
     * The id is the activity's hashCode and the name is its canonical class name, which is null
     * for anonymous or local classes.
     */
    public static ActivityIdentity fromActivity(Activity activity) {
        return new ActivityIdentity(activity.hashCode(), activity.getClass().getCanonicalName(), activity.getIntent());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityIdentity)) {
            return false;
        }
        ActivityIdentity activityIdentity = (ActivityIdentity) obj;
        return this.id == activityIdentity.id && Objects.equals(this.className, activityIdentity.className) && Objects.equals(this.intent, activityIdentity.intent);
    }

    @Override
    public final int hashCode() {
        // Hashing only the id agrees with equals, because two equal instances must have the same
        // id.
        return this.id;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields are written between beginObjectHeader and finishObjectHeader, which takes the
        // position the first call returned. The numbers 1 to 3 are the field ids a reader matches
        // on.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.id);
        SafeParcelWriter.writeString(parcel, 2, this.className, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.intent, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
