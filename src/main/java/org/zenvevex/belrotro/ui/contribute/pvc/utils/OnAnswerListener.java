/*
 * Callback contract that receives two integer heights, a header click, and an option click
 * carrying the option's position and its Option.
 */
package org.zenvevex.belrotro.ui.contribute.pvc.utils;

import org.zenvevex.belrotro.ui.contribute.pvc.model.Option;

public interface OnAnswerListener {
    void setMaxHeight(int height);

    void setPeekHeight(int height);

    void onHeaderClick();

    void onOptionClick(int position, Option option);
}
