/*
 * Passes the given end icon view straight to yb6's constructor and adds nothing.
 */
package unnamed;

public class cnd extends yb6 {
    public cnd(com.google.android.material.textfield.a endIconView) {
        super(endIconView);
    }
}
