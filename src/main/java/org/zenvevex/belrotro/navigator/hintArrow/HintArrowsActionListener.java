/*
 * Callback contract: onDraw and onDelete each receive a non-null list of vector elements, and two
 * onLog overloads pair an event name with either a Bundle of properties or a text message.
 */
package org.zenvevex.belrotro.navigator.hintArrow;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.rallevia.vectorelements.VectorElement;

import java.util.List;

public interface HintArrowsActionListener {
    void onDraw(@NonNull List<VectorElement> vectorElements);
    void onDelete(@NonNull List<VectorElement> vectorElements);
    void onLog(String event, Bundle eventProps);

    void onLog(String event, String message);
}
