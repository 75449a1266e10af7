/*
 * Request body pairing an AnswerIdRequestEntity with whether the follow-up link was clicked, both
 * taken from one QuestionViewEntity.
 */
package org.zenvevex.gamification.pushDialogs.models.question;

import java.io.Serializable;

public class AnswerRequestEntity implements Serializable
{
    private AnswerIdRequestEntity   answer;
    private Boolean linkClicked;

    public AnswerRequestEntity(QuestionViewEntity questionViewEntity)
    {
        this.answer = new AnswerIdRequestEntity(questionViewEntity);
        // The entity must be non-null: a null one reaches this line and throws
        // NullPointerException, even though the nested constructor accepts null. linkClicked is
        // copied as null if it was never set.
        this.linkClicked = questionViewEntity.isLinkClicked();
    }

    public AnswerIdRequestEntity getAnswer() {
        return answer;
    }

    public Boolean getLinkClicked() {
        return linkClicked;
    }

    public void setAnswer(AnswerIdRequestEntity answer)
    {
        this.answer = answer;
    }

    public void setLinkClicked(Boolean linkClicked) {
        this.linkClicked = linkClicked;
    }
}
