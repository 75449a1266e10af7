/*
 * Concrete BaseViewHolder that adds nothing and passes the view straight to its parent.
 */
package unnamed;

import android.view.View;

public class ViewHolderWrapper extends BaseViewHolder {
    public ViewHolderWrapper(View adView) {
        super(adView);
    }
}
