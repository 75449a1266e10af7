/*
 * Answers whether the user behind the given Context is anonymous.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.callback;

import android.content.Context;

public interface AnonymousInterface {
    boolean isAnonymousUser(Context context);
}
