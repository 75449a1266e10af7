/*
 * Attaches an EditTextHelper to an EditText and routes key-listener wrapping, enabled state and
 * input connection creation through it. loadAttributes reads the enabled attribute from the view's
 * styled attributes and applies it through setEnabled.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class TextInputHelper {

    public final EditText editText;

    public final EditTextHelper helper;

    public TextInputHelper(EditText editText) {
        this.editText = editText;
        this.helper = new EditTextHelper(editText, false);
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        // NumberKeyListener instances come back unchanged. Every other listener, including null,
        // which fails the instanceof test, goes to the helper.
        if (shouldWrapKeyListener(keyListener)) {
            return this.helper.wrapKeyListener(keyListener);
        }
        return keyListener;
    }

    public boolean shouldWrapKeyListener(KeyListener keyListener) {
        return !(keyListener instanceof NumberKeyListener);
    }

    public void loadAttributes(AttributeSet attributeSet, int i) {
        // Uses i as the default style attribute and 0 as the default style resource.
        TypedArray obtainStyledAttributes = this.editText.getContext().obtainStyledAttributes(attributeSet, StyleableIds.ATTRS, i, 0);
        boolean z;
        try {
            int enabledIndex = StyleableIds.ATTR_ENABLED;
            // A missing attribute counts as enabled; an explicit value is used as given.
            z = obtainStyledAttributes.hasValue(enabledIndex) ? obtainStyledAttributes.getBoolean(enabledIndex, true) : true;
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws; setEnabled then
            // runs only when reading succeeded.
            obtainStyledAttributes.recycle();
        }
        setEnabled(z);
    }

    public void setEnabled(boolean z) {
        this.helper.setEnabled(z);
    }

    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return this.helper.onCreateInputConnection(inputConnection, editorInfo);
    }
}
