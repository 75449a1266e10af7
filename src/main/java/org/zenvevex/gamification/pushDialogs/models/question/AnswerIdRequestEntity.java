/*
 * Request body holding a question id and the id of the chosen answer, both copied from a
 * QuestionViewEntity when it is built.
 */
package org.zenvevex.gamification.pushDialogs.models.question;

import java.io.Serializable;

public class AnswerIdRequestEntity implements Serializable
{
    private Long    answerId;
    private String  questionId;

    public AnswerIdRequestEntity(QuestionViewEntity questionViewEntity)
    {
        // A null entity leaves both ids null, and answerId also stays null while no answer has
        // been set on the question.
        if (questionViewEntity != null)
        {
            this.questionId = questionViewEntity.getId();
            if (questionViewEntity.getAnswer() != null)
            {
                this.answerId = questionViewEntity.getAnswer().getId();
            }
        }
    }

    public Long getAnswerId() {
        return answerId;
    }

    public String getQuestionId() {
        return questionId;
    }

    /**
     * Takes a primitive long, so this setter cannot put answerId back to null.
     */
    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
