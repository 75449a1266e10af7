/*
 * Generic one-method listener that is handed one value of type T.
 */
package org.zenvevex.belrotro.addpoint.ui.workingHours.utils;

public interface OnFinishListener<T> {
    void onFinish(T data);
}
