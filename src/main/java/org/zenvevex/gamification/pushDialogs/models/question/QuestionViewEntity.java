/*
 * View model of a pushed question, built from a NotificationQuestionModel. It keeps the question's
 * id, title, subtitle and answer options, plus the answer the user picks and whether the follow-up
 * link was clicked. AnswerIdRequestEntity and AnswerRequestEntity read these values to build the
 * submit request.
 */
package org.zenvevex.gamification.pushDialogs.models.question;

import java.util.ArrayList;

import org.zenvevex.gamification.pushDialogs.models.starter.NotificationFollowupModel;
import org.zenvevex.gamification.pushDialogs.models.starter.NotificationQuestionModel;

public class QuestionViewEntity
{
    /**
     * Picked option, null until setAnswer is called; AnswerIdRequestEntity sends its id.
     */
    private AnswerOptionViewEntity answer;
    private String                      id;
    private ArrayList<AnswerOptionViewEntity> options;
    private String                      title;
    private String                      subtitle;
    /**
     * Null means no click has been recorded. setLinkClicked takes a primitive, so once set the
     * field never goes back to null.
     */
    private Boolean                     linkClicked = null;


    /**
     * questionModel must be non-null. Its getOptions() returns an empty list instead of null, so a
     * model with no options gives an empty options list here, and each follow-up is wrapped in
     * order as an AnswerOptionViewEntity.
     */
    public QuestionViewEntity(NotificationQuestionModel questionModel)
    {
        this.id = questionModel.getQuestionId();
        this.title = questionModel.getQuestionTitle();
        this.subtitle =questionModel.getSubTitle();
        ArrayList<AnswerOptionViewEntity> options = new ArrayList<AnswerOptionViewEntity>();
        for(NotificationFollowupModel followup : questionModel.getOptions())
        {
            options.add(new AnswerOptionViewEntity(followup));
        }
        this.options = options;
    }

    public AnswerOptionViewEntity getAnswer() {
        return answer;
    }

    public String getId() {
        return id;
    }

    public ArrayList<AnswerOptionViewEntity> getOptions() {
        // When options is null a new empty list is returned each time, so adding to it does not
        // change this entity.
        return options != null ? options:new ArrayList<AnswerOptionViewEntity>();
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public Boolean isLinkClicked()
    {
        return linkClicked;
    }

    /**
     * Stores the chosen option; it is not checked against the entries in options.
     */
    public void setAnswer(AnswerOptionViewEntity answer) {
        this.answer = answer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkClicked(boolean linkClicked) {
        this.linkClicked = linkClicked;
    }

    public void setOptions(ArrayList<AnswerOptionViewEntity> options) {
        this.options = options;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
