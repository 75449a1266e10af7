package org.zenvevex.belrotro.bookmark.views.activities;

import unnamed.ConfigState;
import unnamed.g28;
import unnamed.glm;
import unnamed.l38;

/**
 * Wraps BookmarkActivity.applyTheme as a one-argument function. The receiver must be the activity,
 * because it is cast back to one on every call.
 */
public final class ApplyThemeFunction extends l38 implements g28 {
    @Override
    public Object a(Object p0) {
        invokeApplyTheme((ConfigState) p0);
        return glm.a;
    }

    public final void invokeApplyTheme(ConfigState p0) {
        BookmarkActivity.callApplyTheme((BookmarkActivity) this.b, p0);
    }

    public ApplyThemeFunction(Object receiver) {
        super(1, receiver, BookmarkActivity.class, "applyTheme", "applyTheme(Lorg/belrotro/model/theme/AppTheme;)V", 0);
    }
}
