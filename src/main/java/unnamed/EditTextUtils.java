/*
 * Reports whether an EditText has any input type set, meaning a non-zero getInputType.
 */
package unnamed;

import android.widget.EditText;

public class EditTextUtils {
    public static boolean hasInputType(EditText editText) {
        return editText.getInputType() != 0;
    }
}
