/*
 * Represents text as either a literal string or a string resource id. resolve turns either form
 * into a String and uses the Context only for the resource case. Each subclass compares by its
 * single field. Subclasses call the marker-taking constructor with null, which only runs the
 * no-argument one.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TextSource {

    public static final class Literal extends TextSource {
        public final String text;

        public Literal(String text) {
            super(null);
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Literal)) {
                return false;
            }
            return Intrinsics.areEqual(this.text, ((Literal) obj).text);
        }

        public int hashCode() {
            return this.text.hashCode();
        }

        public String toString() {
            return "Literal(text=" + this.text + ')';
        }
    }

    public static final class Resource extends TextSource {
        public final int resId;

        public Resource(int resId) {
            super(null);
            this.resId = resId;
        }

        public final int getResId() {
            return this.resId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Resource)) {
                return false;
            }
            return this.resId == ((Resource) obj).resId;
        }

        public int hashCode() {
            // The resource id itself serves as the hash, so equal ids hash equally.
            return this.resId;
        }

        public String toString() {
            return "Resource(resId=" + this.resId + ')';
        }
    }

    public TextSource() {
    }

    public final String resolve(Context context) {
        if (this instanceof Resource) {
            return context.getString(((Resource) this).getResId());
        }
        if (this instanceof Literal) {
            return ((Literal) this).getText();
        }
        // Reached only for a subclass other than Literal or Resource. The failure helper runs, and
        // null is returned if it does not throw.
        Stubs.fail();
        return null;
    }

    public TextSource(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
