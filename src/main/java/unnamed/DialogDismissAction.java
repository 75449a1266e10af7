/*
 * Action that calls i8o.r on the session's b, then dismisses the dialog only if it is showing.
 */
package unnamed;

import android.app.Dialog;

public final class DialogDismissAction extends n5o {

    public final e8o session;

    public final Dialog dialog;

    public DialogDismissAction(e8o session, Dialog dialog) {
        this.session= session;
        this.dialog= dialog;
    }

    @Override
    public final void a() {
        i8o.r(this.session.b);
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
