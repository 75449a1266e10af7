/*
 * Callback interface with a single no-argument close method.
 */
package org.zenvevex.belrotro.utils;

public interface OnCloseListener {
    void onClose();
}
