/*
 * Converts between plain strings and StringWrapper, encoding through StringEncoder on the way in
 * and reading back a String array.
 */
package unnamed;

import java.util.Collection;

public final class StringBridge {
    public static final StringWrapper wrap(String str) {
        return new StringWrapperImpl(StringEncoder.encode(str));
    }

    public static final String[] toStringArray(StringWrapper stringWrapper) {
        // The wrapper must be a StringWrapperImpl; the zero-length array lets toArray allocate a
        // String array of the right size.
        Collection collection = (Collection) ((StringWrapperImpl) stringWrapper).getValues();
        String[] strArr = new String[0];
        return (String[]) collection.toArray(strArr);
    }
}
