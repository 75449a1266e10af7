/*
 * Holds a single answer: a question id, the chosen option's id and a time stamp, all fixed by the
 * constructor.
 */
package org.zenvevex.belrotro.ui.contribute.pvc.model;

public class AnswerPayload {
    private String questionId;
    private int selectedOptionId;
    private long timeStamp;

    public AnswerPayload(String questionId, int selectedOptionId, long timeStamp) {
        this.questionId = questionId;
        this.selectedOptionId = selectedOptionId;
        this.timeStamp = timeStamp;
    }
}
