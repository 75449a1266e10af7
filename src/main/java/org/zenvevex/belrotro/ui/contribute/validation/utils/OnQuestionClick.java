/*
 * Callback for clicks on a Value item, and for an answer to a Value identified by a string id.
 */
package org.zenvevex.belrotro.ui.contribute.validation.utils;

import org.zenvevex.belrotro.model.gamification.Value;

public interface OnQuestionClick {
    void onItemClick(final Value item);
    void onAnswerClick(Value item, final String id);
}
