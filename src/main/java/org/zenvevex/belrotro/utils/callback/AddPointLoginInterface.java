/*
 * Lets a caller ask its host to show the login dialog.
 */
package org.zenvevex.belrotro.utils.callback;

public interface AddPointLoginInterface {
    void showLoginDialog();
}
