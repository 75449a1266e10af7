/*
 * Shows a view's text in upper case without changing the text itself. It uses the locale read from
 * the context's configuration at construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformationMethod implements TransformationMethod {
    public Locale locale;

    public AllCapsTransformationMethod(Context context) {
        // The locale is read once, so a later configuration change does not affect instances that
        // already exist.
        this.locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // A null source yields null rather than throwing.
        if (source != null) {
            return source.toString().toUpperCase(this.locale);
        }
        return null;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
