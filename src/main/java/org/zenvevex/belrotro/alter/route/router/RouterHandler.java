/*
 * Supplies a line style for route drawing, chosen by selection and alternative flags, plus a
 * navigator router.
 */
package org.zenvevex.belrotro.alter.route.router;

import android.content.Context;

import com.rallevia.styles.BelrotroLineStyle;

import navigator.NavigatorRouter;

public interface RouterHandler {
    BelrotroLineStyle getLineStyle(Context context, boolean isSelected, boolean isAlternative);
    NavigatorRouter getNavigatorRouter();

}
